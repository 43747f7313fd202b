/*
 * Shows a tabbed ranking screen: four VideoListFragment pages, one per title string, are created
 * with their index and name, placed in a pager through KfFragmentPagerAdapter, and tied to the tab
 * layout. The binding saved in inflateView is used by initView, so initView must run after
 * inflation.
 */
package com.li.feiyang.cagegory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.binding.FragmentRankBinding

/**
 * 榜单页
 */
class RankFragment : BaseFragment() {
    private var binding: FragmentRankBinding? = null
    private var viewCache: HashMap<Int, View>? = null
    private val titles: ArrayList<String> by lazy {
        val list = arrayOf(
            getString(R.string.kfmovies_simple),
            getString(R.string.kftv),
            getString(R.string.kfanime_simple),
            getString(R.string.kfvariety_simple))
        val data = ArrayList(list.asList())
        data
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View = FragmentRankBinding.inflate(inflater, container, false).also { binding = it }.rootView

    override fun initView(rootView: View) {
        super.initView(rootView)
        val fragments = ArrayList<VideoListFragment>()
        titles.forEachIndexed { index, s ->
            val item = VideoListFragment.newInstance(index)

            item.name = s
            fragments.add(item)
        }
        val vp = binding!!.viewPager
        // A limit of 5 is above the four pages, so every page stays attached once it has been
        // created.
        vp.offscreenPageLimit = 5
        vp.adapter =
            KfFragmentPagerAdapter(fragments, childFragmentManager)

        binding!!.tabLayout.setupWithFragments(vp, fragments)
        // Opens on index 1, the second title in the list above.
        vp.currentItem = 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        viewCache?.clear()
    }
}
