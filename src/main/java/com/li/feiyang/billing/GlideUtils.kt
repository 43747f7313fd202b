/*
 * Loads remote images and drawable resources into ImageViews through Glide with a fixed 324 x 486
 * target size. The public entry points pick either a plain fit-centred load (loadSized) or a
 * rounded, centre-cropped load with a thumbnail (loadRounded). The rounded load takes one of two
 * lazily built RequestOptions that differ only in placeholder. Both private loaders return early
 * when the view or its context is null, and they catch any exception thrown while building the
 * request and print its stack trace.
 */
package com.li.feiyang.billing

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.li.feiyang.R
import com.live.videos.prefs.CommonUtils2

object GlideUtils {

    /**
     * Passed straight to override() as the request width, paired with heightDp as the height.
     */
    private val widthDp: Int by lazy { 324f.toInt() }
    /**
     * 486f truncates to 486, so the target size is 324 x 486.
     */
    private val heightDp: Int by lazy { 486f.toInt() }

    /**
     * Differs from errorOptions only by the added placeholder(error_image) call.
     */
    private val fallbackOptions: RequestOptions by lazy {
        RequestOptions()
            .centerCrop()
            .error(R.drawable.error_image)
            .placeholder(R.drawable.error_image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    private val errorOptions: RequestOptions by lazy {
        RequestOptions()
            .centerCrop()
            .error(R.drawable.error_image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * Any failure while loading shows R.drawable.error_image, which also stands in as the
     * placeholder until the image arrives.
     */
    private fun loadSized(view: ImageView?, url: String?, width: Int, height: Int) {
        if (view == null || view.context == null) return
        try {
            Glide.with(view.context).load(url).fitCenter()
                .override(width, height)
                .placeholder(R.drawable.error_image)
                .error(R.drawable.error_image)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadRounded(view: ImageView?, url: String?, width: Int, height: Int, options: RequestOptions) {
        if (view == null || view.context == null) return
        try {
            // Rebuilt on every call; the value given to RoundedCorners is 15dp run through CommonUtils2.dpToPx,
            // so it varies with screen density.
            val transformation = MultiTransformation(
                CenterCrop(),
                RoundedCorners(CommonUtils2.dpToPx(15f))
            )
            Glide.with(view.context)
                .load(url)
                .thumbnail(0.1f)
                .apply(options)
                .transform(transformation)
                .override(width, height)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadImage(view: ImageView?, url: String?) = loadSized(view, url, widthDp, heightDp)

    /**
     * Shows error_image while loading, whereas loadRoundedImage sets no placeholder drawable; both
     * fall back to error_image on failure.
     */
    fun loadImageWithDefaults(view: ImageView?, url: String?) =
        loadRounded(view, url, widthDp, heightDp, fallbackOptions)

    fun loadRoundedImage(view: ImageView?, url: String?) =
        loadRounded(view, url, widthDp, heightDp, errorOptions)

    /**
     * Loads a drawable resource with Glide's default options, with no override size, placeholder,
     * transformation or cache strategy.
     */
    fun loadResource(view: ImageView?, resId: Int) {
        if (view == null) return
        Glide.with(view.context).load(resId).into(view)
    }
}
