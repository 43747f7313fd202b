/*
 * Shows one ranked video list for the category index passed in its arguments. onResume starts a
 * load whenever the list has no data. A successful load sets up the RecyclerView and the
 * pull-to-refresh handler once, then swaps in the new rows with a diff by vod_id. Fetching goes
 * through KFRankDetailViewModelKF.fetchResult, always with 1 + categoryIndex. A failed load shows
 * a network toast, and it also shows a dialog when the error is "timeError".
 */
package com.li.feiyang.cagegory

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.binding.FragmentRankDetailBinding
import com.li.feiyang.search.ItemDividerDecoration
import com.li.feiyang.search.SearchResultAdapter
import com.li.feiyang.search.KFRankDetailViewModelKF
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class VideoListFragment: BaseFragment() {

    companion object{
        /**
         * The index goes into the arguments bundle so that it is restored with the fragment.
         */
        fun newInstance(index: Int): VideoListFragment {
            val fragment = VideoListFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }


    private var binding: FragmentRankDetailBinding? = null
    /**
     * Stays 0 if no arguments were given.
     */
    private var categoryIndex = 0

    private val resultAdapterLazy by lazy { SearchResultAdapter() }

    private val rankViewModelLazy by lazy { obtainViewModel(KFRankDetailViewModelKF::class.java) }

    private fun getBindingView(): FragmentRankDetailBinding {
        return binding!!
    }

    private fun getResultAdapter(): SearchResultAdapter {
        return resultAdapterLazy
    }

    private fun getRankViewModel(): KFRankDetailViewModelKF {
        return rankViewModelLazy
    }

    override fun getLoadingProgress(): KFLoadingProgress? {
        return getBindingView().loadingView
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

        val args = arguments
        if (args != null) {
            // Read in initView, before onResume first uses it in a request.
            categoryIndex = args.getInt("index")
        }

    }

    override fun inflateView(inflater: LayoutInflater, group: ViewGroup?): View? {
        binding = FragmentRankDetailBinding.inflate(inflater, group, false)
        return binding?.rootView
    }

    override fun onResume() {
        super.onResume()

        // Fetches only when no adapter is set yet or the adapter's data is null or empty, so
        // returning to a page that has content makes no request.
        if (getBindingView().videoList.adapter == null
            || (getBindingView().videoList.adapter as BaseQuickAdapter<*, *>).data
                .isNullOrEmpty()
        ) {
            showLoading()
            // The request index is offset by one, so tab 0 requests 1.
            loadVideos(1 + categoryIndex)
        }
    }

    /**
     * This runs only once, because the adapter check returns early after the first setup. Until a
     * load succeeds the list has no adapter, so the next onResume fetches again.
     */
    private fun setupRecyclerView() {
        if (getBindingView().videoList.adapter != null) return
        // Only pull-to-refresh is offered; there is no paging.
        getBindingView().smartLayout.setEnableLoadMore(false)
        getBindingView().videoList.layoutManager = LinearLayoutManager(context)
        getBindingView().videoList.addItemDecoration(ItemDividerDecoration(requireContext()))
        getBindingView().videoList.adapter = getResultAdapter()
        // The diff callback lets setNewInstance compare new rows with old ones instead of always
        // redrawing the whole list.
        getResultAdapter().setDiffCallback(VideoDiffCallback())
        getBindingView().smartLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadVideos(1 + categoryIndex)
            }

        })
    }

    /**
     * Items match when their vod_id is equal; contents match when their toString text is equal, so
     * the comparison depends on what VideoEntity prints.
     */
    class VideoDiffCallback : DiffUtil.ItemCallback<VideoEntity>() {
        override fun areItemsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
            return oldItem.vod_id == newItem.vod_id
        }

        override fun areContentsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
            return oldItem.toString() == newItem.toString()
        }
    }

    /**
     * Both callbacks hide the loading view and end any refresh in progress, so the spinner stops
     * on both success and failure.
     */
    private fun loadVideos(index: Int) {
        getRankViewModel().fetchResult(index, {
            hideLoading()
            setupRecyclerView()
            // Replaces the whole list with the fetched rows.
            getResultAdapter().setNewInstance(it)
            getBindingView().smartLayout.finishRefresh()
        }, {
            hideLoading()
            getBindingView().smartLayout.finishRefresh()
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kferror_net))
            // A "timeError" result shows a dialog in addition to the network toast.
            if (TextUtils.equals("timeError", it)) {
                showTimeErrorDialog()
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
