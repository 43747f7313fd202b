/*
 * Shows paged video search results for one keyword passed in its arguments. On activity creation
 * it gets a SearchVideoViewModel, reads the keyword and sets up the list with load-more. It then
 * requests the first page and saves the keyword. Each page either replaces or appends adapter data
 * and switches between the list and an empty-result layout. Failures show a toast on the first
 * page or mark load-more as failed.
 */
package com.li.feiyang.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2

open class SearchResultFragment : BaseFragment() {
    companion object {
        /**
         * The keyword is stored under search_result, the key that loadArguments reads back.
         */
        fun newInstance(keywords: String): SearchResultFragment {
            return SearchResultFragment().apply {
                val bundle = Bundle().apply {
                    putString("search_result", keywords)
                }
                this.arguments = bundle
            }
        }
    }

    override fun getLoadingProgress(): KFLoadingProgress {
        return requireView().findViewById(R.id.loadingView)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    /**
     * Order matters: setupViews uses viewModel and searchKeywords, so the view model and arguments
     * must be ready first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        System.out.println("ResultSearchFragment onActivityCreated")
        initViewModel()

        loadArguments()
        setupViews()
        onEmptyState()
    }

    private lateinit var viewModel: SearchVideoViewModel

    private fun setupViews() {

        requireView().findViewById<RecyclerView>(R.id.video_xv).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.video_xv).addItemDecoration(ItemDividerDecoration(context!!))

        // Scrolling to the end asks for the next page with refresh set to false.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadPage(false, searchKeywords!!)
        }
        requireView().findViewById<RecyclerView>(R.id.video_xv).setAdapter(adapter)
        setupItemListener()

        // This is the first page load, and refresh true replaces the list.
        loadPage(true, searchKeywords!!)

        viewModel.saveKeyword(searchKeywords!!)
    }

    private fun initViewModel() {
        viewModel = obtainViewModel(SearchVideoViewModel::class.java)
    }

    private fun onNoNetwork() {

    }

    private val adapter by lazy {
        SearchResultAdapter()
    }

    private fun onEmptyState() {


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    internal class SearchEmptyListener  : OnSearchItemListener {
    }

    private fun setupItemListener() {
        adapter.setListener(SearchEmptyListener())
    }

    private var searchKeywords: String? = null

    private fun loadArguments() {
        if (arguments == null) {
            return
        }
        // searchKeywords stays null without the key, and setupViews needs it non-null.
        searchKeywords = arguments!!.getString("search_result", null)
        if (searchKeywords == null) {
            return
        }

        // When offline the loading view is not shown, but setupViews still starts a page request.
        if (CommonUtils2.isNetworkConnected().not()) {
            onNoNetwork()
            return
        }
        requireView().findViewById<KFLoadingProgress>(R.id.loadingView).show()
    }

    private fun loadPage(refresh: Boolean, keyword: String) {
        viewModel.search(
            refresh,
            keyword,
            { data, isEnd ->
                hideLoading()

                // The empty layout appears only when the first page comes back empty; an empty
                // later page leaves the list visible.
                if (refresh && data.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.empty_result_ll).setVisibility(View.VISIBLE)
                    requireView().findViewById<RecyclerView>(R.id.video_xv).setVisibility(View.GONE)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.empty_result_ll).setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.video_xv).setVisibility(View.VISIBLE)
                }

                if (refresh) {
                    adapter.setList(data)
                } else {
                    adapter.addData(data)
                }
                // isEnd stops further load-more calls; otherwise the next scroll can request
                // another page.
                if (isEnd) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            },
            { error ->
                hideLoading()
                // Only the first page shows a toast, and a failed later page marks the load-more
                // footer as failed.
                if (refresh) {
                    CommonUtils.showToast(CommonUtils2.getResString(R.string.kferror_net))
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
                // A timeError message also shows the time-error dialog, whichever page failed.
                if (TextUtils.equals("timeError", error)) {
                    showTimeErrorDialog()
                }
            })
    }
}
