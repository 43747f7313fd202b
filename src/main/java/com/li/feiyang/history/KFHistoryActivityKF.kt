/*
 * Runs the watch-history screen. It reads history rows off the main thread, fills in names and
 * covers from the video table, and lists them through a HistoryAdapter that shares the historyList
 * instance. The adapter, its tap listener and the delete handler exist only after a load that
 * returns rows; an empty or failed load just shows the empty layout. In edit mode, row taps,
 * select-all and delete all mutate isSelected on the shared entities, redraw the list and reset
 * the delete label and select-all text.
 */
package com.li.feiyang.history

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.common.KFCommonTitle
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.detail.VideoPlayActivityKF
import com.li.feiyang.download.VideoItemListener
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.bean.KHistoryEntity
import com.live.videos.prefs.CommonUtils2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/activity/history")
class KFHistoryActivityKF : KFBaseActivity() {
    /**
     * Holds the load subscription so that onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    /**
     * This is the same instance the adapter reads from, so every add or remove here must be
     * followed by a notify on the adapter.
     */
    private val historyList = ArrayList<KHistoryEntity>()
    /**
     * Stays null until the first successful load, which is why every use checks it or safe-calls
     * it.
     */
    private var adapter: HistoryAdapter? = null
    /**
     * Tracks the select-all toggle. refreshSelectionCount rewrites it after each single-row tap so
     * that it matches whether every row is selected.
     */
    private var allSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        val historyViewModel = createViewModel(HistoryViewModel::class.java)

        // The load is asynchronous, so the listeners set up next are attached before any adapter
        // exists, and the edit button does nothing until one does.
        loadHistory()

        setupViews()

    }

    private fun setupListeners() {
        findViewById<KFCommonTitle>(R.id.common_title_history).listener = object :
            KFCommonTitle.TitleClickListener() {
            override fun onBackClick(view: View) {
                super.onBackClick(view)
                finish()
            }

            override fun onRightClick(view: TextView) {
                super.onRightClick(view)
                if (adapter != null) {
                    // Switches the mode through setEditModeAndRefresh so that rows redraw with or
                    // without their markers, then swaps the button text and the bottom edit bar to
                    // match.
                    if (adapter!!.isEditMode) {
                        adapter!!.setEditModeAndRefresh(false)
                        view.text = CommonUtils2.getResString(R.string.kfedit)
                        findViewById<LinearLayout>(R.id.edit_ll_history).visibility = View.GONE
                    } else {
                        adapter!!.setEditModeAndRefresh(true)
                        view.text = CommonUtils2.getResString(R.string.kfdownload_state_complete)
                        findViewById<LinearLayout>(R.id.edit_ll_history).visibility = View.VISIBLE
                    }
                }
            }
        }

        // Sets every entry to the new toggle state and redraws. The delete label comes straight
        // from the toggle rather than from a count: with 4 rows, selecting all shows the count 4,
        // taken from historyList.size.
        findViewById<TextView>(R.id.all_tv_history).setOnClickListener {
            allSelected = !allSelected
            findViewById<TextView>(R.id.all_tv_history).text = if (allSelected) CommonUtils2.getResString(R.string.kfcancel_select_all)
                else CommonUtils2.getResString(R.string.kfselect_all)
            for (bean in historyList) {
                bean.isSelected = allSelected
            }
            adapter?.notifyDataSetChanged()
            if (allSelected) {
                updateDeleteButton(true)
            } else {
                updateDeleteButton(false)
            }
        }
    }

    private fun loadHistory() {
        // Database reads run on the io scheduler, and results and errors are delivered on the main
        // thread, where views can be touched.
        val disposable = Observable.create(HistoryLoader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { beans ->
                    historyList.addAll(beans)
                    setupRecyclerView()
                },
                { error ->
                    findViewById<LinearLayout>(R.id.empty_ll_history).visibility = View.VISIBLE
                }
            )

        disposables.add(disposable)
    }

    /**
     * 从数据库读取历史记录，并补全视频名称和封面
     */
    private object HistoryLoader : ObservableOnSubscribe<List<KHistoryEntity>> {
        override fun subscribe(emitter: ObservableEmitter<List<KHistoryEntity>>) {
            val result = KAppDBNew.getDatabase().getHistoryDao().getAllHistory()
            // No rows is reported as an error, so the subscriber shows the empty layout instead of
            // an empty list.
            if (result.isNullOrEmpty()) {
                emitter.onError(Throwable("null"))
                return
            }

            // Entries whose video row is missing keep whatever vod_name and vod_pic they already
            // had.
            result.forEach { bean ->
                KAppDBNew.getDatabase().getVideoDao().getVideo(bean.vod_id)?.let {
                    bean.vod_name = it.vod_name
                    bean.vod_pic = it.vod_pic
                }
            }
            emitter.onNext(result)
        }
    }

    private fun setupViews() {
        setupListeners()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.history_rv).apply {
            layoutManager = LinearLayoutManager(this@KFHistoryActivityKF)
            // Assigns the activity's field first and then hands the same adapter to the
            // RecyclerView; inside apply, a bare adapter would mean the RecyclerView's own
            // property.
            this@KFHistoryActivityKF.adapter = HistoryAdapter(historyList)
            this.adapter = this@KFHistoryActivityKF.adapter
        }

        // Selection taps trigger a recount, and normal taps open the player with the tapped
        // vod_id.
        adapter?.let {
            it.setOnItemClickListener(
                object : VideoItemListener {
                    override fun onSelectionChanged() {
                        refreshSelectionCount()
                    }

                    override fun onItemClick(vodId: Int) {
                        VideoPlayActivityKF.launch(vodId)
                    }
                }
            )
        }
        // Registered only here, so the delete button has no handler until rows have loaded.
        findViewById<TextView>(R.id.delete_tv_history).setOnClickListener {
            if (isFinishing) return@setOnClickListener
            if (historyList.isNotEmpty()) {
                // Selected rows are collected first and removed afterwards, so the list is never
                // changed while it is being iterated.
                val selectList = ArrayList<KHistoryEntity>()
                historyList.forEachIndexed { index, bean ->
                    if (bean.isSelected) {
                        selectList.add(bean)
                    }
                }

                if (selectList.isNotEmpty()) {
                    historyList.removeAll(selectList)
                    adapter?.notifyDataSetChanged()
                    selectList.forEach {
                        KAppDBNew.getDatabase().getHistoryDao().deleteHistory(it.vod_id)
                    }
                    resetDeleteLabel()
                    // After the last row is removed, updateEditMode flips the mode. Coming from
                    // edit mode, that leaves it, hides the edit bar and restores the edit title
                    // text, and then the empty layout is shown.
                    if (historyList.isEmpty()) {
                        allSelected = false
                        updateEditMode()
                        adapter?.notifyDataSetChanged()
                        findViewById<LinearLayout>(R.id.empty_ll_history).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Counts the selected rows and sets the delete label and select-all text from that count. With
     * 3 rows and 2 selected, the label is kfdelete_download_num formatted with 2 and allSelected
     * becomes false. With all 3 selected, allSelected becomes true. An empty list changes nothing.
     */
    private fun refreshSelectionCount(){
        if (historyList.isEmpty()) {
            return
        }
        var selectCount = 0
        historyList.forEachIndexed { index, bean ->
            if (bean.isSelected) {
                selectCount++
            }
        }

        if (selectCount == 0) {
            findViewById<TextView>(R.id.delete_tv_history)?.let {
                it.text = String.format(CommonUtils2.getResString(R.string.kfdelete))
            }
            findViewById<TextView>(R.id.delete_tv_history)?.let {
                it.setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
            }
        } else {
            findViewById<TextView>(R.id.delete_tv_history)?.let {
                it.text = String.format(CommonUtils2.getResString(R.string.kfdelete_download_num), selectCount)
            }
            findViewById<TextView>(R.id.delete_tv_history)?.let {
                it.setTextColor(CommonUtils2.getColorById(R.color.color_FF0000))
            }
        }
        if (selectCount == historyList.size) {
            allSelected = true
            findViewById<TextView>(R.id.all_tv_history)?.let {
                it.text = CommonUtils2.getResString(R.string.kfcancel_select_all)
            }
        } else {
            allSelected = false
            findViewById<TextView>(R.id.all_tv_history)?.let {
                it.text = CommonUtils2.getResString(R.string.kfselect_all)
            }
        }
    }

    /**
     * Select-all is the only caller, and there the count is either 0 or the full list size, so no
     * counting is needed.
     */
    private fun updateDeleteButton(allSelect: Boolean) {
        if (historyList.isEmpty()) return

        if (allSelect) {
            findViewById<TextView>(R.id.delete_tv_history).setTextColor(CommonUtils2.getColorById(R.color.color_FF0000))
            findViewById<TextView>(R.id.delete_tv_history).text = String.format(CommonUtils2.getResString(R.string.kfdelete_download_num), historyList.size)
        } else {
            findViewById<TextView>(R.id.delete_tv_history).setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
            findViewById<TextView>(R.id.delete_tv_history).text = String.format(CommonUtils2.getResString(R.string.kfdelete))
        }
    }

    private fun resetDeleteLabel() {
        findViewById<TextView>(R.id.delete_tv_history).setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
        findViewById<TextView>(R.id.delete_tv_history).text = String.format(CommonUtils2.getResString(R.string.kfdelete))
    }

    /**
     * Flips the mode instead of setting it, and writes isEditMode directly, so it needs its own
     * notifyDataSetChanged. The edit bar and title text follow the new mode.
     */
    fun updateEditMode() {
        adapter?.let { it.isEditMode = !it.isEditMode }

        if (adapter?.isEditMode == true) {
            findViewById<LinearLayout>(R.id.edit_ll_history).visibility = View.VISIBLE
            findViewById<KFCommonTitle>(R.id.common_title_history).setRightText(CommonUtils2.getResString(R.string.kfdownload_state_complete))
        } else {
            findViewById<LinearLayout>(R.id.edit_ll_history).visibility = View.GONE
            findViewById<KFCommonTitle>(R.id.common_title_history).setRightText(CommonUtils2.getResString(R.string.kfedit))
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a load that is still running so its callbacks cannot touch the views of a
        // destroyed activity.
        disposables.dispose()
    }

    override fun getLoadingProgress(): KFLoadingProgress? = null
}
