/*
 * A vertical LinearLayout panel that inflates its child views through data binding and lets
 * callers set its title text.
 */
package com.net.jzplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.net.jzplayer.binding.MovieRightCtrBaseBinding

/**
 * Vertical controller panel inflated from the movie_right_ctr_bg layout, showing a title.
 */
class ControllerSmallerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Passing this with attachToRoot true adds the inflated views directly under this panel, and
     * Kotlin runs it before the init block.
     */
    private val binding: MovieRightCtrBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.movie_right_ctr_bg, this, true)

    init {
        orientation = VERTICAL
    }

    /**
     * The binding is created at construction, so this works any time afterwards.
     */
    fun setTitle(title: String) {
        binding.title.text = title
    }
}
