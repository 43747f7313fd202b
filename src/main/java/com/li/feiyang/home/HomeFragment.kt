/*
 * Builds the home screen from a category list passed in its arguments. newInstance stores that
 * list under a bundle key, and initView reads it back and filters it through ContentFilter.
 * initView then creates one HomeTabFragment per remaining category inside a pager that is linked
 * to a top tab strip. Fragments made without newInstance get no tabs. Stateless listener objects
 * send the search, category, history and download controls to their screens by ARouter route.
 */
package com.li.feiyang.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.bean.JCategoryBean
import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.widget.KFHomeScrollViewPager
import com.li.feiyang.widget.KFLoadingProgress
import com.li.feiyang.widget.KFTopTabLayout
import com.alibaba.android.arouter.launcher.ARouter

class HomeFragment : BaseFragment() {

    /**
     * Null or empty input is returned unchanged, and only a non-empty list goes through
     * ContentFilter, so callers still have to check for null and empty.
     */
    private fun filterCategories(categories: ArrayList<JCategoryBean>?): List<JCategoryBean>? {
        return if (categories.isNullOrEmpty()) {
            categories
        } else {
            ContentFilter.filterCategories(categories)
        }
    }

    override fun getLoadingProgress(): KFLoadingProgress? {
        return view?.findViewById(R.id.loadingView)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Missing arguments, or a list that is empty after filtering, leave the screen with no
        // tabs and no category-icon listener.
        val bundle = arguments ?: return
        val source = bundle.getParcelableArrayList<JCategoryBean>("key_category_list")
        val categories = filterCategories(source)
        if (categories.isNullOrEmpty()) {
            return
        }

        setupTabs(categories as ArrayList<JCategoryBean>)

        // This is reached only when at least one category survives filtering, because of the early
        // returns above.
        val categoryImageView = requireView().findViewById<ImageView>(R.id.category_iv)
        categoryImageView.setOnClickListener(CategoryClickListener)
    }

    /**
     * 构建Tab对应的Fragment
     */
    private fun setupTabs(data: ArrayList<JCategoryBean>) {
        Log.d("HomeFragment", "initUI")
        val fragments = ArrayList<HomeTabFragment>()
        data.forEach { bean ->
            val tabFragment = HomeTabFragment.newInstance(bean)
            // A category with a null list_name gets an empty tab title.
            val tabName = bean.list_name ?: ""
            tabFragment.name = tabName
            fragments.add(tabFragment)
        }
        val viewPager = requireView().findViewById<KFHomeScrollViewPager>(R.id.viewpager)
        viewPager?.let {
            // One page on each side of the current one is kept alive. With
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed, and
            // HomeTabFragment.onResume is where each tab starts loading.
            it.offscreenPageLimit = 1
            // childFragmentManager makes this fragment the parentFragment of every tab, and each
            // HomeTabFragment scopes its view model to that parent's store, so all tabs share one
            // view model.
            val adapter = TabPagerAdapter(fragments, childFragmentManager)
            it.adapter = adapter

            val tabLayout = requireView().findViewById<KFTopTabLayout>(R.id.tabLayout)
            // The tab strip is bound after the pager has its adapter, so it pairs each page with
            // its fragment.
            tabLayout.setupWithFragments(it, fragments)
        }
    }

    override fun loadData() {
        super.loadData()
        // requireView throws if loadData runs before the view exists, so this must come after
        // inflateView.
        val historyBtn = requireView().findViewById<Button>(R.id.btn_history)
        historyBtn.setOnClickListener(HistoryClickListener)

        val downloadBtn = requireView().findViewById<Button>(R.id.btn_download)
        downloadBtn.setOnClickListener(DownloadClickListener)

        val searchBtn = requireView().findViewById<LinearLayout>(R.id.btn_search)
        searchBtn.setOnClickListener(SearchClickListener)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        Log.d("HomeFragment", "layoutView")
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory{
        /**
         * 创建 HomeFragment
         */
        fun newInstance(categoryBeanList: ArrayList<JCategoryBean>): HomeFragment {
            // The list is stored under the same key that initView reads, which is the only way
            // categories reach this fragment.
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("key_category_list", categoryBeanList)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each listener is a singleton object that holds no reference to a fragment and only navigates
     * to a fixed route.
     */
    private object SearchClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/activity/search").navigation()
        }
    }

    private object CategoryClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/activity/category").navigation()
        }
    }

    private object HistoryClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/activity/history").navigation()
        }
    }

    private object DownloadClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/activity/download_detail").navigation()
        }
    }
}
