package com.li.feiyang.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.q

/**
 * The pages and their titles come from the given tab fragments, in list order.
 */
class TabPagerAdapter(private val fragmentKFS: ArrayList<HomeTabFragment>, fm: FragmentManager) : q(fm, 1) {

    override fun e(): Int {
        return fragmentKFS.size
    }

    override fun u(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragmentKFS[position]
    }

    override fun g(position: Int): CharSequence? {
        return fragmentKFS[position].name
    }
}
