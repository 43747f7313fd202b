/*
 * A panel view that shows a group of radio options plus download and share icons, and passes user
 * choices to a MoreFunListener. setup stores the listener and builds the options only on its first
 * call. toggle flips the panel between shown and gone using the expanded flag.
 */
package com.net.jzplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import com.net.jzplayer.binding.VideoTopPicBaseBinding

class MoreFunView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Starts false, so the first toggle shows the panel; isPanelVisible reads visibility instead
     * of this flag.
     */
    private var expanded: Boolean = false
    private val binding: VideoTopPicBaseBinding
    private var listener: MoreFunListener? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.video_top_pic,
            this,
            true
        )
        orientation = VERTICAL
    }

    private fun show() {
        visibility = VISIBLE
        expanded = true
    }

    fun hide() {
        visibility = GONE
        expanded = false
    }



    fun setup(currentContent: String, contents: Array<String>, listener: MoreFunListener) {
        // This is replaced on every call. The click lambdas read this.listener when clicked, so
        // they reach the latest listener even though they are set only once.
        this.listener = listener
        val moreGroup = binding.radioGroup

        // Buttons are only created on the first call
        if (moreGroup.childCount == 0) {
            for (i in contents.indices) {
                val content = contents[i]
                val button = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_more_fub_video, this, false) as RadioButton
                // The counter is shared by all instances and grows by the index, so three options
                // get the ids 10009, 10010 and 10012.
                nextButtonId += i
                button.id = nextButtonId
                button.text = content
                if ((currentContent == content)) {
                    button.isChecked = true
                }
                binding.radioGroup.addView(button)
            }
            // This is attached after the loop, so checking the current option above does not
            // report onItemSelected.
            binding.radioGroup.setOnCheckedChangeListener(RadioChangeListener())
            binding.moreDownloadIv.setOnClickListener { this.listener?.onDownloadClick() }
            binding.moreShareIv.setOnClickListener { this.listener?.onShareClick() }
        }
    }
    val isPanelVisible: Boolean
        get() = visibility == VISIBLE

    fun toggle() {
        if (expanded) {
            hide()
        } else {
            show()
        }
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    inner class RadioChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            val count = group?.childCount ?: 0
            if (count > 0) {
                var i = 0
                while (i < count) {
                    val view = group?.getChildAt(i)
                    // Reports the checked child's position rather than its id; if no child
                    // matches, nothing is reported.
                    if (view != null && view.id == checkedId) {
                        listener?.onItemSelected(i)
                        break
                    }
                    i++
                }
            }
        }
    }


    interface MoreFunListener {
        fun onShareClick()
        fun onDownloadClick()
        fun onItemSelected(index: Int)
    }

    companion object {
        private var nextButtonId = 10009
    }
}
