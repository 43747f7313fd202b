/*
 * Shows one category's videos as a three-column grid with pull-to-refresh. On resume it reuses the
 * list cached for its category id in a view model shared by all tabs. If nothing is cached, it
 * asks that view model for stored rows: a returned list is shown and then refreshed quietly,
 * otherwise a load runs with the loading overlay. Every network result is cached through
 * postVideoList and passed to showVideoList. showVideoList sets up the RecyclerView once per view
 * and after that applies new lists by diffing. A listener on the differ scrolls to the top when
 * items change and, after a pull, shows a toast with the change count.
 */
package com.li.feiyang.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.diff.ListChangeListener
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.bean.JCategoryBean
import com.li.feiyang.detail.VideoPlayActivityKF
import com.li.feiyang.download.KFWrapContentLinearLayoutManager
import com.li.feiyang.widget.GridSpacingDecoration
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.alibaba.android.arouter.launcher.ARouter

class HomeTabFragment : BaseFragment() {

    private var category: JCategoryBean? = null
    /**
     * Stays -1 until initView reads a category from the arguments.
     */
    private var categoryId = -1
    private val viewModel: KFHomeTabViewModelKF by lazy {
        // Scoped to the parent fragment's ViewModelStore, so sibling tabs share one instance and
        // keep their data apart by categoryId; this throws if the fragment has no parent.
        createViewModel(parentFragment!!.viewModelStore, KFHomeTabViewModelKF::class.java)
    }

    /**
     * Lazy and owned by the fragment instance, so it outlives view recreation; that is why
     * setupRecyclerView checks for the footer before adding one.
     */
    private val adapter: VideoGridAdapter by lazy {
        VideoGridAdapter()
    }

    /**
     * Set only by pull-to-refresh, so the update-count message shows for user refreshes and is
     * cleared once shown or when the load fails.
     */
    private var isPullRefresh = false

    /**
     * 配置下拉刷新
     */
    private fun setupSmartRefresh() {
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)
        smartRefreshLayout.setEnableAutoLoadMore(false)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setEnableOverScrollBounce(false)
        smartRefreshLayout.setEnableOverScrollDrag(false)
        smartRefreshLayout.setDragRate(0.3f)
        smartRefreshLayout.setReboundDuration(300)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            // This layout manager is later replaced by the GridLayoutManager set in
            // setupRecyclerView when the first list is shown.
            val linearLayoutManager = KFWrapContentLinearLayoutManager(requireContext())
            recyclerView.layoutManager = linearLayoutManager
        }
        smartRefreshLayout.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Set before loading so the differ listener knows this change came from a pull.
                isPullRefresh = true
                // Loads without the loading overlay; the trailing block of loadVideos ends the
                // refresh animation.
                loadVideos(false)
            }
        })
    }

    /**
     * 配置列表
     */
    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            // The grid has three columns, which matches the one-third cover width in
            // VideoGridAdapter.
            recyclerView.layoutManager = GridLayoutManager(context, 3)
        }
        val itemDecorationCount = requireView().findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount
        // Checking the count stops spacing from being added twice to the same RecyclerView.
        if (itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingDecoration())
        }
        adapter.listener = object : VideoCallback {
            override fun onVideoReady(videoBean: VideoEntity?) {
                // Opens the player for the tapped item's vod_id.
                VideoPlayActivityKF.launch(videoBean!!.vod_id)
            }
        }
        adapter.setDiffCallback(object : DiffUtil.ItemCallback<VideoEntity>() {
            // Contents are equal when their toString() output matches, and items when their
            // vod_id matches.
            override fun areContentsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
                return oldItem.toString() == newItem.toString()
            }

            override fun areItemsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
                return oldItem.vod_id == newItem.vod_id
            }
        })

        // The footer is added only when hasFooterLayout() is false, which stops repeated setup from
        // adding it twice.
        if (!adapter.hasFooterLayout()) {
            val footerView = LayoutInflater.from(context).inflate(R.layout.layout_home_footer, recyclerView, false)
            footerView.setOnClickListener(FooterClickListener)
            adapter.addFooterView(footerView)
        }
        adapter.getDiffer().addListListener(object : ListChangeListener<VideoEntity> {
            override fun onCurrentListChanged(previousList: List<VideoEntity>, currentList: List<VideoEntity>) {
                // 列表变化后回到顶部，下拉刷新时提示更新数量
                viewModel.findChange(previousList, currentList) { count ->
                    if (count != 0) {
                        view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
                    }
                    if (isPullRefresh) {
                        // Cleared before the toast, so only the first list change after a pull
                        // produces a message.
                        isPullRefresh = false
                        val message = when (count) {
                            0 -> CommonUtils2.getResString(R.string.kfupdate_movie_new)
                            30 -> CommonUtils2.getResString(R.string.kfupdate_movie_ready)
                            else -> String.format(CommonUtils2.getResString(R.string.kfupdate_movie_num), count)
                        }
                        CommonUtils.showToast(message)
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.setAdapter(adapter)
    }

    /**
     * 加载初始化数据
     */
    private fun loadInitialData() {
        // The first callback gets a list: it is shown at once, then reloaded without the overlay.
        // The second callback has no list and loads with the overlay shown.
        viewModel.fetchHomeListFromDB(categoryId, {
            showVideoList(it)
            loadVideos(false)
        }, {
            loadVideos(true)
        })
    }

    /**
     * 显示列表
     */
    private fun showVideoList(videoEntities: List<VideoEntity>) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView?.adapter
        // A RecyclerView with no adapter means this view has not been set up yet, which happens on
        // the first display and again after the view is recreated.
        if (adapter == null) {
            // 之前未加载过数据
            setupRecyclerView()
            // The first list is set directly; later lists go through setDiffNewData, which
            // compares them with the current list using the item callback above.
            this.adapter.setList(videoEntities)
        } else {
            // 之前已加载过数据
            this.adapter.setDiffNewData(videoEntities as ArrayList<VideoEntity>)
        }
    }

    /**
     * 加载数据
     */
    private fun loadVideos(isShowLoading: Boolean) {
        // Only the initial load and retries ask for the overlay; pull-to-refresh already shows its
        // own header.
        if (isShowLoading) {
            showLoading()
        }
        viewModel.loadVideosByType(categoryId, {
            // The cache is filled before display so that onResume can show this list without
            // reloading.
            viewModel.postVideoList(categoryId, list = it)
            showVideoList(it)
        }, {
            hideLoading()
            // Clearing the flag on failure stops a later, non-pull change from showing an update
            // toast.
            isPullRefresh = false
            // The error string "timeError" opens the time dialog; any other error opens a data
            // dialog whose retry reloads with the overlay shown.
            if (TextUtils.equals("timeError", it)) {
                showTimeErrorDialog()
            } else {
                showDataErrorDialog {
                    loadVideos(true)
                }
            }
        }) {
            // The trailing block ends the refresh animation and hides the overlay; view may be
            // null here, so both calls are null-safe.
            val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smartLayout)
            smartRefreshLayout?.finishRefresh()
            hideLoading()
        }
    }

    override fun getLoadingProgress(): KFLoadingProgress? {
        return view?.findViewById(R.id.loadingView)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        val bundle = arguments ?: return
        val category = bundle.getParcelable<JCategoryBean>("home_tab_cid_key")
        // Without a category, categoryId stays -1, refresh is never configured, and onResume
        // returns early.
        if (category != null) {
            this.category = category
            categoryId = category.list_id
            setupSmartRefresh()
        }
    }

    /**
     * 创建根布局
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_home_tab, container, false)
    }

    override fun onResume() {
        super.onResume()
        this.category ?: return
        val videoBeans = viewModel.getVideoList(categoryId)
        // A null or empty cache is treated as the first visit and triggers the
        // database-then-network path.
        if (videoBeans.isNullOrEmpty()) {
            // 首次加载此Tab
            loadInitialData()
        } else {
            // 非首次加载此Tab
            showVideoList(videoBeans)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * 创建 HomeTabFragment
         */
        fun newInstance(categoryBean: JCategoryBean): HomeTabFragment {
            val fragment = HomeTabFragment()
            val bundle = Bundle()
            // Uses the key that initView reads back.
            bundle.putParcelable("home_tab_cid_key", categoryBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private object FooterClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Sends the user to the same category route as HomeFragment's category icon.
            ARouter.getInstance().build("/activity/category").navigation()
        }
    }
}
