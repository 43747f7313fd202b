/*
 * Makes the one-argument setCurrentItem jump to the page without animation, while the two-argument
 * form still follows its smoothScroll flag.
 */
package com.li.feiyang.widget

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class KFHomeScrollViewPager(context: Context, attributes: AttributeSet) : ViewPager(context, attributes) {

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

}
