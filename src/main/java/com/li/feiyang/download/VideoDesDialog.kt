/*
 * Shows a white bottom panel with a video's name, year, category, area, actors, description and
 * remarks, plus a close button. create() stores the entity in the arguments. onCreateView inflates
 * a plain layout, onStart sizes the window, and onViewCreated reads the entity back before binding
 * anything. All view lookups go through requireView, so they only work after onCreateView has
 * returned a view. A missing or empty field hides its TextView instead of showing blank text.
 */
package com.li.feiyang.download

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.li.feiyang.R
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils2

class VideoDesDialog : DialogFragment() {

    companion object {
        /**
         * This is the same key that onViewCreated reads the entity back from.
         */
        fun create(videoBean: VideoEntity): VideoDesDialog {
            return VideoDesDialog().also { dialog ->
                dialog.arguments = Bundle().also { bundle ->
                    bundle.putParcelable("video_des", videoBean)
                }
            }
        }
    }

    private var video: VideoEntity? = null

    /**
     * This relies on the inflated layout containing close_iv, and the lookup throws if the view
     * does not exist yet.
     */
    private fun bindCloseButton() {
        requireView().findViewById<ImageView>(R.id.close_iv)
            .setOnClickListener { dismiss() }
    }

    /**
     * Each block repeats one pattern: the TextView is made visible and filled when the field is
     * non-empty, and set to GONE otherwise, so absent fields leave no gap.
     */
    private fun bindVideoInfo() {
        // With the safe call, a null field reaches TextUtils.isEmpty as null, which counts as
        // empty.
        if (!TextUtils.isEmpty(video?.vod_name)) {
            requireView().findViewById<TextView>(R.id.video_name_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.video_name_tv).text = video?.vod_name
        } else {
            requireView().findViewById<TextView>(R.id.video_name_tv).visibility = View.GONE
        }

        // The year, actor and description blocks put a label string from resources in front of the
        // raw value. For example, a year of 2020 shows that label followed by 2020.
        if (!TextUtils.isEmpty(video?.vod_year)) {
            requireView().findViewById<TextView>(R.id.video_year_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.video_year_tv).text =
                StringBuilder(getString(R.string.kfyear_mao)).append(video?.vod_year)
        } else {
            requireView().findViewById<TextView>(R.id.video_year_tv).visibility = View.GONE
        }


        // The category, area and remarks are shown exactly as stored, with no label.
        if (!TextUtils.isEmpty(video?.list_name)) {
            requireView().findViewById<TextView>(R.id.list_name_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.list_name_tv).text = video?.list_name
        } else {
            requireView().findViewById<TextView>(R.id.list_name_tv).visibility = View.GONE
        }


        if (!TextUtils.isEmpty(video?.vod_area)) {
            requireView().findViewById<TextView>(R.id.vod_area_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.vod_area_tv).text = video?.vod_area
        } else {
            requireView().findViewById<TextView>(R.id.vod_area_tv).visibility = View.GONE
        }

        if (!TextUtils.isEmpty(video?.vod_actor)) {
            requireView().findViewById<TextView>(R.id.actor_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.actor_tv).text =
                StringBuilder(getString(R.string.kfactor_mao)).append(video?.vod_actor)
        } else {
            requireView().findViewById<TextView>(R.id.actor_tv).visibility = View.GONE
        }


        // The description can be long free text, but it follows the same show-or-hide rule as the
        // short fields.
        if (!TextUtils.isEmpty(video?.vod_content)) {
            requireView().findViewById<TextView>(R.id.video_des_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.video_des_tv).text =
                StringBuilder(getString(R.string.kfdes_mao)).append(video?.vod_content)
        } else {
            requireView().findViewById<TextView>(R.id.video_des_tv).visibility = View.GONE
        }


        if (!TextUtils.isEmpty(video?.vod_remarks)) {
            requireView().findViewById<TextView>(R.id.vod_continu_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.vod_continu_tv).text = video?.vod_remarks
        } else {
            requireView().findViewById<TextView>(R.id.vod_continu_tv).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature is requested before the layout is inflated. The white drawable
        // replaces the default window background under the panel.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog?.window?.setWindowAnimations(R.style.AnimBottom)
        return inflater.inflate(R.layout.layout_video_des, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Sizing is skipped when there is no window.
        val dialogWindow: Window = dialog?.window ?: return
        dialogWindow.setDimAmount(0.7f)
        dialogWindow.setGravity(Gravity.BOTTOM)
        // The panel spans the full width and 65 percent of the screen height, for example 1560 px
        // on a 2400 px tall screen. A dim of 0.7 darkens the content behind it.
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (CommonUtils2.getScreenHeight() * 0.65f).toInt()
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { this.video = it.getParcelable<VideoEntity>("video_des") }
        // Without an entity, neither the fields nor the close button are bound, so tapping
        // close_iv does nothing.
        if (video == null) return
        bindVideoInfo()
        bindCloseButton()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Swallows the IllegalStateException that committing the fragment can throw, so callers
        // get no signal that the panel was not shown.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // the dialog is simply not shown
        }
    }
}
