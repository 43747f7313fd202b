/*
 * Shows a small bottom tip for one video with its cover, a title and a watch-progress line;
 * tapping anywhere on it runs a callback and closes it. create() puts the entity in the arguments
 * and the callback in a field. onCreateView inflates the binding, onStart sizes and places the
 * window, and onViewCreated reads the entity back and fills the views. The binding must exist
 * before any view is filled.
 */
package com.li.feiyang.download

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.binding.LayoutShowWatchTipBinding
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils2

class PlayDialog : DialogFragment() {

    companion object {
        /**
         * The entity goes into the arguments bundle, which survives recreation. The callback is
         * kept only in a field, so an instance the system recreates has no callback.
         */
        fun create(bean: VideoEntity, play: (() -> Unit)): PlayDialog {
            return PlayDialog().also { dialog ->
                dialog.arguments = Bundle().also { bundle -> bundle.putParcelable("bean", bean) }
                dialog.play = play
            }
        }
    }

    lateinit var play: (() -> Unit)
    private var binding: LayoutShowWatchTipBinding? = null
    private var video: VideoEntity? = null

    /**
     * Joins the list name (empty when null), " | ", the prefix string and the formatted progress,
     * in that order.
     */
    private fun buildProgressText(video: VideoEntity): String {
        return StringBuilder().apply {
            append(video.list_name ?: "")
            append(" | ")
            append(CommonUtils2.getResString(R.string.kfsee_time_pre))
            append(CommonUtils2.formatTime(video.progress))
        }.toString()
    }


    /**
     * A cid inside the isSerialCid ranges gets the bare name. Any other cid gets the name, a dash,
     * a prefix, the one-based episode and a suffix. For example, cid 1 with playIndex 0 puts 1
     * between the two strings.
     */
    private fun buildTitle(video: VideoEntity): String {
        return if (video.vod_cid.isSerialCid()) {
            video.vod_name ?: ""
        } else {
            "${video.vod_name}-${CommonUtils2.getResString(R.string.kfmovie_serial_pre)}${video.playIndex + 1}${CommonUtils2.getResString(R.string.kfmovie_serial_next)}"
        }
    }

    /**
     * Throws if it is called before onCreateView has set the binding.
     */
    private fun getBinding(): LayoutShowWatchTipBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.AnimBottom)
        LayoutShowWatchTipBinding.inflate(inflater, container, false).also {
            binding = it
        }

        return getBinding().rootView
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true);
        // Window styling is skipped when there is no window.
        val dialogWindow: Window = dialog?.window ?: return

        dialogWindow.setDimAmount(0f)
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.attributes?.y = CommonUtils2.dpToPx(50f)
        // The width is 95 percent of the screen width and the height is 60 dp. For example, a 1080
        // px wide screen gives 1026 px.
        dialogWindow.setLayout((CommonUtils2.getScreenWidth() * 0.95f).toInt(), CommonUtils2.dpToPx(60f))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { this.video = it.getParcelable<VideoEntity>("bean") }
        // Without an entity, the views stay unfilled and no click handler is attached.
        if (video == null) return
        GlideUtils.loadImageWithDefaults(getBinding().coverIv, video?.vod_pic)
        getBinding().nameTv.text = buildTitle(video!!)
        getBinding().progressTv.text = buildProgressText(video!!)
        getBinding().rootView.setOnClickListener {
            // The callback runs before dismiss. The check skips it on a recreated instance, where
            // create never set it.
            if (::play.isInitialized) {
                play.invoke()
            }
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Catches the IllegalStateException the commit can raise, for example after the host has
        // saved its state.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // the dialog is simply not shown
        }
    }

    /**
     * Both ranges are inclusive, so 5, 11, 100 and 101 match while 12 and 99 do not.
     */
    private fun Int.isSerialCid(): Boolean {
        return this in 5..11 || this in 100..101
    }
}
