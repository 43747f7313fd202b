/*
 * Backs a ViewPager with a fixed list of VideoListFragment pages, titled by each fragment's name;
 * only the page in view is resumed.
 */
package com.li.feiyang.cagegory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class KfFragmentPagerAdapter(private var fragments: ArrayList<VideoListFragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].name
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
