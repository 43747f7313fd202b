package com.li.feiyang.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.li.feiyang.base.BaseFragment

/**
 * Each position maps straight to the fragment at that index, and titles come from each fragment's
 * name.
 */
class CategoryPagerAdapter(private val fragmentKFS: ArrayList<BaseFragment>, fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int {
        return fragmentKFS.size
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentKFS[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentKFS[position].name
    }
}
