/*
 * A ViewPager whose page changes never animate and whose swiping is off until setSlide(true) is
 * called.
 */
package com.li.feiyang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 横向ViewPager
 *
 */
class KFHorizontalViewPager(context: Context, attributes: AttributeSet) : ViewPager(context, attributes){
    /**
     * Starts false, so touches are ignored and none are intercepted from child views.
     */
    private var slideEnabled = false

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    /**
     * smoothScroll is ignored, so every change made in code jumps straight to the page.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false)
    }

    fun setSlide(enabled: Boolean) {
        slideEnabled = enabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return slideEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return slideEnabled && super.onInterceptTouchEvent(ev)
    }
}
