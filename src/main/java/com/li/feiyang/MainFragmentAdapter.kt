/*
 * Pager adapter that serves a fixed fragment list by position and resumes only the visible page.
 */
package com.li.feiyang

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.li.feiyang.base.BaseFragment

class MainFragmentAdapter(fm: FragmentManager, private val fragments: List<BaseFragment>) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
    /**
     * Item ids equal positions, so the list order must stay stable for cached fragments to match
     * their pages.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getCount(): Int {
        return fragments.size
    }
}
