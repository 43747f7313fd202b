/*
 * Shows four category tab pages in a ViewPager with a matching tab strip, a title bar and a top
 * bar. initView builds one CategoryTabFragment per localized name, hands them to both the pager
 * adapter and the tab layout, and opens on the second page. Tapping the top bar posts the pager's
 * current index to the CategoryViewModel's pageState. refreshTitle and setTopVisible act on the
 * inflated view, so they must be called after initView.
 */
package com.li.feiyang.cagegory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.common.KFCommonTitleCategory
import com.li.feiyang.widget.KFCategoryTabLayout
import com.li.feiyang.widget.KFLoadingProgress

class CategoryFragmentNewKF : BaseFragment() {
    override fun getLoadingProgress(): KFLoadingProgress? {
        return view?.findViewById<KFLoadingProgress>(R.id.loadingView)
    }
    /**
     * The list order sets each tab's index and page position: movies is 0, TV 1, anime 2, variety
     * 3.
     */
    private val categoryNames: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.kfmovies_simple),
            getString(R.string.kftv),
            getString(R.string.kfanime_simple),
            getString(R.string.kfvariety_simple)
        )
    }

    /**
     * Scoped to this fragment's own viewModelStore, so it lives as long as this fragment does.
     */
    private val viewModel: CategoryViewModel by lazy {
        createViewModel(
            viewModelStore,
            CategoryViewModel::class.java
        )
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_categoty_new, container, false)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        val fragments = ArrayList<CategoryTabFragment>()
        categoryNames.forEachIndexed { index, s ->
            val next = CategoryTabFragment.newInstance(index)
            next.name = s
            fragments.add(next)
        }
        // If view is still null here, the pager, adapter and tab setup are all skipped.
        view?.findViewById<ViewPager>(R.id.viewPager)?.apply {
            // Keeps one page on each side of the current page alive.
            this.offscreenPageLimit = 1
            adapter = CategoryPagerAdapter(fragments, childFragmentManager)
            requireView().findViewById<KFCategoryTabLayout>(R.id.tabLayout)
                .setupWithFragments(this , fragments)
            // Opens on index 1, the TV page built from the second name.
            currentItem = 1
        }

        requireView().findViewById<KFCommonTitleCategory>(R.id.common_title_fragment).apply {
            show()
            listener = object : KFCommonTitleCategory.CategoryClickListener() {
                override fun onBackClick() {
                    super.onBackClick()
                    activity?.apply {
                        // Skips finish when the activity is already finishing or destroyed.
                        if (!isFinishing && !isDestroyed)
                            finish()
                    }
                }

                override fun onSearchClick() {
                    super.onSearchClick()
                    ARouter.getInstance().build("/activity/search").navigation()
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.topLl).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
                val index = viewPager.currentItem
                // For example, with the anime page showing, 2 is posted.
                viewModel.pageState.value = index
            }

        })
    }

    fun refreshTitle() {
        val commonTitleFragment =
            view?.findViewById<KFCommonTitleCategory>(R.id.common_title_fragment)
        commonTitleFragment?.hide()
    }

    fun setTopVisible(toBoolean: Boolean) {
        // INVISIBLE hides the bar but keeps its space in the layout.
        requireView().findViewById<LinearLayout>(R.id.topLl).visibility =
            if (toBoolean) View.VISIBLE else View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
