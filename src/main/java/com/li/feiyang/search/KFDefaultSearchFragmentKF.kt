/*
 * Runs the default search screen, which shows a list of hot search terms and a tag cloud of past
 * keywords. onActivityCreated trims the history, shows the cached hot terms, requests fresh ones
 * and subscribes to history updates. Fetched hot terms are saved to preferences and then shown.
 * History arrives through the view model's historyKeywords LiveData after loadHistory, and an
 * empty list hides the whole history section. Tapping a hot term or a history tag posts a
 * SearchEvent on the default EventBus, and every step dereferences binding, which inflateView
 * sets.
 */
package com.li.feiyang.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.binding.FragmentSearchDefaultBinding
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus

open class KFDefaultSearchFragmentKF : BaseFragment() {

    /**
     * Set only by inflateView; all later uses dereference it with !!, so it is null before that
     * call.
     */
    private var binding: FragmentSearchDefaultBinding? = null
    private val viewModel: SearchDefaultViewModel by lazy {
        obtainViewModel(SearchDefaultViewModel::class.java)
    }
    private val adapter: HotSearchAdapter by lazy {
        HotSearchAdapter()
    }


    private fun populateHotSearch(list: List<String>) {
        // The layout manager is replaced on every call. The adapter and click listener are
        // attached only once, and later calls only hand the new list to adapter.setList.
        binding!!.hotSearchRv.layoutManager = LinearLayoutManager(requireContext())

        if (binding!!.hotSearchRv.adapter == null) {
            binding!!.hotSearchRv.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val str = adapter.data[position] as String
                println("DefaultSearchFragment,点击了tag，$str")
                //点击热搜词
                EventBus.getDefault().post(SearchEvent(str))
            }
        }
        adapter.setList(list)
    }

    private fun initSearchData() {
        // Requests fresh hot terms; the cached list below is shown only when it is non-null and
        // non-empty.
        observeSearchResults()
        val localHotList = PreferenceStore.getOrCreate().getHotSearchList()
        if (localHotList != null && localHotList.isNotEmpty()) {
            populateHotSearch(localHotList)
        }
        // The same instance serves every history update: it is cleared and refilled each time and
        // then handed to showHistory.
        val historyList = ArrayList<String>()

        binding!!.flowLayoutHistory.setOnTagClickListener(
            TagFlowLayout.OnTagClickListener { _: View?, position: Int, _: FlowLayout? ->
                val adapter = binding!!.flowLayoutHistory.adapter
                if (adapter != null) {
                    val data = adapter.getItem(position)
                    // Only non-empty String items post a search, while the listener returns true
                    // in every case, marking the tap as handled.
                    if (data != null && data is String && TextUtils.isEmpty(data).not()) {
                        println("DefaultSearchFragment,点击了tag，$data")
                        EventBus.getDefault().post(SearchEvent(data))
                    }
                }
                true
            })
        // Observed with the fragment as lifecycle owner; a null emission leaves the shown history
        // unchanged.
        viewModel.historyKeywords.observe(this, Observer { list ->
            if (list == null) {
                return@Observer
            }
            for (item in list) {
                println("DefaultSearchFragment:$item")
            }
            historyList.clear()
            historyList.addAll(list)
            showHistory(historyList)
        })
        viewModel.loadHistory()
    }

    private fun showHistory(historyList: ArrayList<String>) {
        if (historyList.isEmpty()) {
            // For an empty list, hides both the tag layout and its header row, which are looked up
            // by id instead of through binding.
            requireView().findViewById<TagFlowLayout>(R.id.flow_layout_history).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.history_rl).visibility = View.GONE
            return
        }
        requireView().findViewById<TagFlowLayout>(R.id.flow_layout_history).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.history_rl).visibility = View.VISIBLE

        // Builds a new TagAdapter on every non-empty update, so the flow layout redraws all of its
        // tags.
        binding!!.flowLayoutHistory.adapter =
            object : TagAdapter<String>(historyList) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    bean: String
                ): View {
                    val historyTv: View =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_keywords, parent, false)
                    val params: ViewGroup.MarginLayoutParams =
                        historyTv.layoutParams as ViewGroup.MarginLayoutParams
                    // Sets only the left margin, 12dp converted to pixels; the other margins keep
                    // their inflated values.
                    params.leftMargin = CommonUtils2.dpToPx(12f)
                    val tv = historyTv.findViewById<TextView>(R.id.keywords_tv)
                    tv.text = bean
                    return historyTv
                }

            }
    }

    override fun getLoadingProgress(): KFLoadingProgress? = null

    private fun observeSearchResults() {
        viewModel.fetchHotSearch(
            success = { list ->
                PreferenceStore.getOrCreate().setHotSearchList(list)
                populateHotSearch(list)
            },
            fail = {
                if (TextUtils.equals("timeError", it)) {
                    showTimeErrorDialog()
                }
            },
        )
    }

    override fun inflateView(inflater: LayoutInflater, group: ViewGroup?): View? {
        binding = FragmentSearchDefaultBinding.inflate(inflater, group, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before initSearchData, so the trim is requested before loadHistory.
        viewModel.trimExcessHistory()
        initSearchData()
        binding!!.deleteHistoryIv.setOnClickListener {
            // Hides the history section right away, without depending on a later historyKeywords
            // update.
            viewModel.clearHistory()
            binding!!.historyRl.visibility = View.GONE
            binding!!.flowLayoutHistory.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
