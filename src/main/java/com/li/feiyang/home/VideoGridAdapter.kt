/*
 * Binds each VideoEntity to an item_home cell. It sizes the cover to one third of the screen
 * width, fills the name and remarks, loads the cover image through GlideUtils, and passes cover
 * taps to listener.
 */
package com.li.feiyang.home

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils2

class VideoGridAdapter : com.chad.library.adapter.base.BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_home) {

    var listener: VideoCallback? = null

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {

        adjustCoverSize(holder.getView<ImageView>(R.id.video_pic_iv))

        // The click handler captures the item bound in this pass; when listener is null, taps do
        // nothing.
        holder.getView<ImageView>(R.id.video_pic_iv).setOnClickListener {
            listener?.onVideoReady(item)
        }

        holder.setText(R.id.video_name_tv, item.vod_name)
        holder.setText(R.id.progress_tv, item.vod_remarks)

        GlideUtils.loadImageWithDefaults(holder.getView(R.id.video_pic_iv), item.vod_pic)
    }

    private fun adjustCoverSize(view: ImageView) {
        // The cover must sit in a RelativeLayout, or this cast throws.
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        val spaceWidth = CommonUtils2.dpToPx(8 * 2f)
        // The 16 dp of total spacing is subtracted before the width is split three ways. At 3 px
        // per dp on a 1080 px screen: (1080 − 48) / 3 = 344 px wide, and 344 × 1.5 = 516 px high.
        val imageWidth = (CommonUtils2.getScreenWidth() - spaceWidth) / 3
        layoutParams.width  = imageWidth
        layoutParams.height = (imageWidth *1.5f).toInt()
        view.layoutParams = layoutParams
    }
}
