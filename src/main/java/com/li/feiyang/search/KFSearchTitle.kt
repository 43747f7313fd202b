/*
 * A custom search toolbar that inflates SearchToolbarBinding into itself and exposes its input
 * field and right-hand text, so the hosting activity can wire behavior.
 */
package com.li.feiyang.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.li.feiyang.binding.SearchToolbarBinding
import com.live.videos.prefs.ActivityHelper

class KFSearchTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    var _binding: SearchToolbarBinding? = null

    init {
        _binding = SearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        // The default click finishes the hosting activity, and an activity can replace it, as
        // KFSearchActivityKF does.
        binding.titleCancelTv.setOnClickListener {
            ActivityHelper.getActivity(context)?.finish()
        }
    }

    val inputEt: EditText
        get() = binding.searchContentEt

    val rightText: TextView
        get() = binding.titleCancelTv


    /**
     * This is non-null after init, since inflation happens in the constructor.
     */
    val binding: SearchToolbarBinding
        get() = _binding!!

    var listener: SearchTitleListener? = null
}
