package com.li.feiyang.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.q
import com.li.feiyang.base.BaseFragment

/**
 * Each position maps straight to the fragment at that index, and titles come from each fragment's
 * name.
 */
class CategoryPagerAdapter(private val fragmentKFS: ArrayList<BaseFragment>, fm: FragmentManager) : q(fm, 1) {

    override fun e(): Int {
        return fragmentKFS.size
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    override fun u(position: Int): Fragment {
        return fragmentKFS[position]
    }

    override fun g(position: Int): CharSequence? {
        return fragmentKFS[position].name
    }
}
