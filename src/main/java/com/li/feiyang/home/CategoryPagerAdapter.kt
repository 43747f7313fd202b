/*
 * Supplies a fixed list of BaseFragment pages to a ViewPager, taking each page's title from the
 * fragment's name. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the
 * resumed state.
 */
package com.li.feiyang.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.li.feiyang.base.BaseFragment

class CategoryPagerAdapter(private val fragments: ArrayList<BaseFragment>, fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].name
    }
}
