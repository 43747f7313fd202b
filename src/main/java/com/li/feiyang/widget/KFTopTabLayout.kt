/*
 * Connects a TabLayout to a ViewPager and swaps each generated tab's content for an item_top_tab
 * view. Each view's text is the name of the HomeTabFragment at that index. A selected tab shows
 * 17sp text over shape_tab_yes, and an unselected one shows 14sp over shape_tab_no; the listener
 * added at the end of setupWithFragments switches them. Setup must run once the pager has its
 * adapter, because the tab count is read from the tabs that setupWithViewPager builds from it.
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
import com.li.feiyang.home.HomeTabFragment
import com.live.videos.prefs.LogUtils

import java.util.ArrayList

// 扩展TabLayout部分功能
class KFTopTabLayout(context: Context, attrs: AttributeSet) :  TabLayout(context, attrs) {

    /**
     * setupWithViewPager creates one tab per adapter page. fragments must have at least that
     * many entries, or fragments[i] throws.
     */
    fun setupWithFragments(viewPager: ViewPager, fragments: ArrayList<HomeTabFragment>) {
        setupWithViewPager(viewPager)
        val tabCount = getTabCount()
        // Zero tabs means the adapter is absent or empty, so nothing is customized and no listener
        // is added.
        if (tabCount <= 0)
            return

        for (i in 0 until tabCount) {
            val fragment = fragments[i]
            val tabTitle = fragment.name
            val tab = getTabAt(i)

            if (tab != null) {
                val customView =
                    LayoutInflater.from(getContext()).inflate(R.layout.item_top_tab, null)
                val nameText = customView.findViewById<TextView>(R.id.tab_content_text)
                val backgroundView = customView.findViewById<View>(R.id.tab_content_image)
                nameText.setText(tabTitle)
                tab.setCustomView(customView)
                // setupWithViewPager selected its tab before the listener existed, so tab 0 gets
                // the selected style directly.
                if (i == 0) {
                    // 默认选中第一个tab
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    backgroundView?.setBackground(resources.getDrawable(R.drawable.shape_tab_yes))
                }
            }
        }

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {
                // Reselecting a tab changes no style and is only logged.
                LogUtils.logDebug("TopTabLayout onTabReselected $tab")
            }

            override fun onTabSelected(tab: Tab?) {
                Log.d("TopTabLayout", " onTabSelected " + tab)
                // The lookups are null-checked, so a tab lacking the custom view, or a view
                // missing either id, keeps its current look.
                val customView = tab?.customView
                val nameText = customView?.findViewById<TextView>(R.id.tab_content_text)
                val backgroundView = tab?.customView?.findViewById<View>(R.id.tab_content_image)
                if (nameText != null) {
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                }
                if (backgroundView != null) {
                    backgroundView.setBackground(resources.getDrawable(R.drawable.shape_tab_yes))
                }
            }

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
