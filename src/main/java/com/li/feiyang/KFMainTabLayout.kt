/*
 * Binds this tab strip to a ViewPager and gives each tab a custom view with an icon and a title.
 * setupWithViewPager creates one tab per adapter page, and getTabAt then fetches those tabs by
 * position. Titles come from string resources in a fixed order of five, and each position gets its
 * own selector drawable as the icon background.
 */
package com.li.feiyang

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.li.feiyang.base.BaseFragment
import com.live.videos.prefs.CommonUtils2

class KFMainTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    fun setupTabs(pager : ViewPager?, fragments: List<BaseFragment>) {
        // This must run before the loop below, because it rebuilds the tabs from the pager's
        // adapter; getTabAt returns null until those tabs exist.
        setupWithViewPager(pager)
        val tvTitle = CommonUtils2.getResString(R.string.kftv)
        val moviesTitle = CommonUtils2.getResString(R.string.kfmovies)
        val varietyTitle = CommonUtils2.getResString(R.string.kfvariety_simple)
        val categoryTitle = CommonUtils2.getResString(R.string.kfcategory)
        val meTitle = CommonUtils2.getResString(R.string.kfme)
        val tabTitles = arrayOf(
                tvTitle, moviesTitle,  varietyTitle,categoryTitle, meTitle)
        tabTitles.forEachIndexed { index, title ->
            val tab = getTabAt(index)
            // The view is inflated with no parent, so it is attached only through customView on
            // the next line.
            val view = LayoutInflater.from(context).inflate(R.layout.main_tab, null, false)
            tab?.customView = view
            val iv = view.findViewById<ImageView>(R.id.main_tab_iv)
            val tv = view.findViewById<TextView>(R.id.main_tab_tv)
            // The position decides the icon: 0 gets selector_tab_jv, 1 gets selector_tab_movie, 2
            // gets selector_tab_zy, 3 gets selector_tab_category and 4 gets selector_tab_me,
            // matching the order of tabTitles.
            when (index) {
                0 -> iv.background = context.resources.getDrawable(R.drawable.selector_tab_jv)
                1 -> iv.background = context.resources.getDrawable(R.drawable.selector_tab_movie)
                2 -> iv.background = context.resources.getDrawable(R.drawable.selector_tab_zy)
                3 -> iv.background = context.resources.getDrawable(R.drawable.selector_tab_category)
                4 -> iv.background = context.resources.getDrawable(R.drawable.selector_tab_me)
            }
            tv.text = title
        }
    }
}
