/*
 * Binds a TabLayout to a ViewPager and gives each generated tab an item_category_tab view titled
 * from the VideoListFragment at the same index. Selection shows only through that view: 16sp text
 * on shape_category_tab_yes when selected, and 14sp on shape_tab_no otherwise. The listener added
 * at the end of setup switches between the two. That listener is added after setupWithViewPager
 * has made its first selection, so the first tab's selected look is applied directly in the loop.
 */
package com.li.feiyang.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.li.feiyang.R
import com.li.feiyang.cagegory.VideoListFragment
import com.live.videos.prefs.LogUtils

import java.util.ArrayList

class KFRankDetailTabLayout(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {


    /**
     * setupWithViewPager creates one tab per adapter page. fragments needs at least that many
     * entries, or fragments[i] throws.
     */
    fun setupWithFragments(viewPager: ViewPager, fragments: ArrayList<VideoListFragment>) {
        setupWithViewPager(viewPager)
        val tabCount = getTabCount()
        // A pager without pages produces zero tabs, so the method leaves early and no listener is
        // registered.
        if (tabCount <= 0)
            return

        for (i in 0 until tabCount) {
            val fragment = fragments[i]
            val tabTitle = fragment.name
            val tab = getTabAt(i)

            if (tab != null) {
                val customView =
                    LayoutInflater.from(getContext()).inflate(R.layout.item_category_tab, null)
                val nameText = customView.findViewById<TextView>(R.id.tab_content_text)
                val backgroundView = customView.findViewById<View>(R.id.tab_content_image)
                nameText.setText(tabTitle)
                tab.setCustomView(customView)
                // The listener cannot style this tab yet, so the selected look is set directly.
                if (i == 0) {
                    // 默认选中第一个tab
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    backgroundView?.setBackground(resources.getDrawable(R.drawable.shape_category_tab_yes))
                }
            }
        }

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {
                LogUtils.logDebug("TopTabLayout onTabReselected $tab")
            }

            override fun onTabSelected(tab: Tab?) {
                Log.d("TopTabLayout", " onTabSelected " + tab)
                // If the tab has no custom view or the ids are missing, the null checks leave it
                // untouched.
                val customView = tab?.customView
                val nameText = customView?.findViewById<TextView>(R.id.tab_content_text)
                val backgroundView = tab?.customView?.findViewById<View>(R.id.tab_content_image)
                if (nameText != null) {
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
                if (backgroundView != null) {
                    backgroundView.setBackground(resources.getDrawable(R.drawable.shape_category_tab_yes))
                }
            }

            // Resets the text size and background so that only the selected tab keeps the
            // highlighted style.
            override fun onTabUnselected(tab: Tab?) {
                Log.d("TopTabLayout", " onTabUnselected " + tab)
                val customView = tab?.customView
                val nameText = customView?.findViewById<TextView>(R.id.tab_content_text)
                val backgroundView = tab?.customView?.findViewById<View>(R.id.tab_content_image)

                if (nameText != null) {
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
                if (backgroundView != null) {
                    backgroundView.setBackground(resources.getDrawable(R.drawable.shape_tab_no))
                }
            }
        })
    }
}
