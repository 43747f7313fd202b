/*
 * Builds a two-tab screen from a category page and a ranking page. initView calls setupViewPager,
 * which puts both fragments into a pager adapter on the child fragment manager and links the tab
 * layout to the pager. Each tab's title comes from the name set on its fragment. The view binding
 * is created in inflateView and read through getBinding.
 */
package com.li.feiyang.cagegory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.binding.FragmentFindBinding
import com.li.feiyang.home.CategoryPagerAdapter

/**
 * Hosts two tabs, one built from CategoryFragmentNewKF and one from RankFragment.
 */
class FindFragment : BaseFragment() {

    private var binding: FragmentFindBinding? = null


    /**
     * The name set here is the tab title the adapter returns.
     */
    private val rankingFragment by lazy {
        RankFragment().apply {
            name = "榜单"
        }
    }

    private val categoryFragment by lazy {
        CategoryFragmentNewKF().apply {
            name = "分类"
        }
    }

    /**
     * Throws if called before inflateView has set the binding.
     */
    private fun getBinding(): FragmentFindBinding {
        return binding!!
    }

    /**
     * Only passes through to the base property.
     */
    override var name: String?
        get() = super.name
        set(value) { super.name = value }

    override fun initView(rootView: View) {
        super.initView(rootView)
        setupViewPager()
    }

    /**
     * Tab order follows the list: category first, then ranking. The adapter is set before the tab
     * layout is linked to this pager.
     */
    private fun setupViewPager() {
        val fragments = arrayListOf<BaseFragment>()
        fragments.add(categoryFragment)
        fragments.add(rankingFragment)
        getBinding().viewPager.apply {
            // With two pages, a limit of 1 keeps both fragments created while either one is shown.
            offscreenPageLimit = 1
            adapter = CategoryPagerAdapter(fragments, childFragmentManager)
            getBinding().tabLayout.setupWithFragments(this, fragments)
        }
    }

    override fun inflateView(inflater: LayoutInflater, group: ViewGroup?): View? {
        binding = FragmentFindBinding.inflate(inflater, group, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): FindFragment {
            val fragment = FindFragment()
            return fragment
        }
    }


}
