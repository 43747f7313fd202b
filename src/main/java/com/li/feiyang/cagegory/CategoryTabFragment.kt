/*
 * Shows one tab of a video category screen: filter rows from CategoryKView at the top and a
 * three-column paged grid below. newInstance stores the tab index in the arguments. The view model
 * lives in the parent fragment's ViewModelStore, so the tabs share one CategoryViewModel and pass
 * their index on each call. onResume builds the list once, from cached videos or a database load
 * followed by a network load. After that, filter changes reload the first page and load-more
 * fetches further pages. The grid's scroll position tells the parent whether to show its top part,
 * and pageState sends a matching tab back to the top.
 */
package com.li.feiyang.cagegory

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.widget.GridSpacingDecoration
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.LogUtils
import com.google.android.material.appbar.AppBarLayout

class CategoryTabFragment : BaseFragment() {
    
    /**
     * The filter ids all start at 0 until a filter row reports a change. loadVideos reads them on
     * every request.
     */
    private var tabIndex = 0
    private var selectedType = 0
    private var selectedGroup = 0
    private var selectedArea = 0
    
    private val categoryAdapter by lazy { VideoAdapter() }

    /**
     * Unlike the other view getters, this one returns null when there is no view, while the others
     * use requireView and throw.
     */
    private val loadingView: KFLoadingProgress? get() = view?.findViewById(R.id.loadingView)
    private val category_xrv: RecyclerView get() = requireView().findViewById(R.id.category_xrv)
    private val category_view: CategoryKView get() = requireView().findViewById(R.id.category_view)
    private val app_bar_layout: AppBarLayout get() = requireView().findViewById(R.id.app_bar_layout)
    
    companion object {
        fun newInstance(index: Int): CategoryTabFragment {
            return CategoryTabFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
        }
    }

    private val viewModel: CategoryViewModel by lazy {
        // This throws if the fragment is not hosted inside a parent fragment.
        createViewModel(parentFragment!!.viewModelStore, CategoryViewModel::class.java)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_tab_categoty, container, false)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Without arguments, tabIndex stays 0.
        arguments?.let{
            tabIndex = it.getInt("index")
        }
    }


    override fun getLoadingProgress(): KFLoadingProgress? {
        return loadingView
    }


    private fun initRecyclerView() {

        LogUtils.logDebug("CategoryTabFragment initUi,adapter="+category_xrv.adapter)

        // onResume calls this on every resume. An attached adapter means setup already ran, and
        // returning here avoids adding listeners again or reloading.
        if (category_xrv.adapter!=null){
            return
        }
        val categoryView = category_view
        categoryView.setType(tabIndex)
        categoryView.onSelected = object : IndexChangeListener {
            override fun onIndexChanged(which: Int, index: Int) {
                // Values of which other than 0, 1 and 2 change no filter but still trigger a
                // reload.
                when (which) {
                    0 -> selectedGroup = index
                    1 -> selectedType = index
                    2 -> selectedArea = index
                }
                loadVideos(true)
            }
        }
        
        categoryAdapter.loadMoreModule.setOnLoadMoreListener {
            loadVideos(false)
        }
        
        val videos = viewModel.getCategoryVideos(tabIndex)
        // With no cached videos, the database load runs first and its rows are shown if it
        // succeeds. On success or failure, the first network page is then requested.
        if (videos.isNullOrEmpty()){
            showLoading()
            viewModel.loadDataDb(tabIndex, {
                categoryAdapter.setNewInstance(it)
                loadVideos(true)
            }, {
                loadVideos(true)
            })
        }else {
            categoryAdapter.setNewInstance(videos as MutableList<VideoEntity>)
        }

        // Because of the early return above, the scroll listener is added only once per view.
        initScrollListener()

        category_xrv.layoutManager = GridLayoutManager(context, 3)
        category_xrv.adapter = categoryAdapter

        // 只在第一次添加ItemDecoration，避免重复添加
        val count = category_xrv.itemDecorationCount
        if (count == 0) {
            category_xrv.addItemDecoration(GridSpacingDecoration())
        }
    }

    override fun onResume() {
        super.onResume()
        initRecyclerView()
        // Rechecking here updates the parent's top visibility after returning to this tab.
        checkScrollPosition()
    }
    
    private fun updateParentScroll(isScroll: Boolean) {
        // If the parent is not a CategoryFragmentNewKF, the cast throws and the exception is only
        // printed.
        try {
            (parentFragment as CategoryFragmentNewKF).setTopVisible(isScroll)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun initScrollListener() {
        category_xrv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滚动停止时检查位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkScrollPosition()
                }
            }
        })
    }
    
    private fun checkScrollPosition() {
        val layoutManager = category_xrv.layoutManager
        if (layoutManager != null) {
            val firstVisibleItemPosition = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            // For example, a first visible position of 22 reports true and 21 reports false.
            updateParentScroll(firstVisibleItemPosition > 21)
        }
    }

    private fun loadVideos(loadFirst: Boolean) {
        // all is set only when no group is selected: on tab 2 with group 0 it is 3, and otherwise
        // it is 0. The area id is sent as the year string and the type id as areaType.
        viewModel.loadVideos(
            index = tabIndex,
            all = if (selectedGroup == 0) tabIndex + 1 else 0,
            type = selectedGroup,
            year = selectedArea.toString(),
            areaType = selectedType,
            isRefresh = loadFirst,
            success = { list, canLoad ->
                hideLoading()
                if (loadFirst) {
                    categoryAdapter.setNewInstance(list as MutableList<VideoEntity>)
                } else {
                    categoryAdapter.addData(list)
                }

                if (canLoad) {
                    categoryAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    categoryAdapter.loadMoreModule.loadMoreComplete()
                }

            },
            fail = {
                if (TextUtils.equals("timeError", it)) {
                    showTimeErrorDialog()
                }
                hideLoading()
                categoryAdapter.loadMoreModule.loadMoreFail()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pageState carries a tab index, and only the tab with that index scrolls to the top and
        // expands its app bar.
        viewModel.pageState.observe(viewLifecycleOwner, Observer {
            if (it != null && it == tabIndex) {
                category_xrv?.scrollToPosition(0)
                app_bar_layout.setExpanded(true)
            }
        })
    }
}
