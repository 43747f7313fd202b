package com.li.feiyang.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages and their titles come from the given tab fragments, in list order.
 */
class TabPagerAdapter(private val fragmentKFS: ArrayList<HomeTabFragment>, fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int {
        return fragmentKFS.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragmentKFS[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentKFS[position].name
    }
}
