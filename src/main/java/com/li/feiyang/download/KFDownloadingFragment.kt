/*
 * Shows the list of unfinished downloads, lets the user select and delete them, and keeps each
 * row's progress in step with bus events. The view model's LiveData supplies the list, which is
 * held both as downloadTasks for the adapter and in taskMap keyed by download URL. onDownloadEvent
 * updates entries through taskMap, and the delete handler removes entries from both. initView
 * registers on the EventBus, gets the view model and starts observing. The adapter exists only
 * after the first non-empty emission, so the title and select-all handlers set up in initData
 * touch no rows before then.
 */
package com.li.feiyang.download

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.common.DownloadCenter
import com.jaldanix.pool.db.entity.DownloadEntity
import com.jaldanix.pool.model.DownloadList
import com.google.android.exoplayer2.util.Util
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.common.KFCommonTitle
import com.live.videos.prefs.CommonUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KFDownloadingFragment : BaseFragment() {
    private var downloadViewModel: DownloadingViewModel? = null
    /**
     * Set to the exact list passed to the adapter's constructor, so removals here appear after
     * notifyDataSetChanged.
     */
    private var downloadTasks: ArrayList<DownloadEntity>? = null
    private var adapter: DownloadingAdapter? = null
    /**
     * Tracks whether every task is selected; toggled by the select-all button and recomputed by
     * updateSelectionState after each row tap.
     */
    private var allSelected: Boolean = false
    // 用于存储数据的 Map
    private val taskMap = HashMap<String, DownloadEntity>()

    /**
     * Each non-empty emission replaces the task list, rebuilds taskMap and creates a new adapter
     * with new click listeners.
     */
    private fun observeDownloads() {
        downloadViewModel?.downloadsLiveData?.observe(this, object : Observer<ArrayList<DownloadEntity>?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged(data: ArrayList<DownloadEntity>?) {
                // Null or empty emissions leave the previous list, adapter and map unchanged, and
                // empty_ll is not shown from here.
                if (data.isNullOrEmpty()) {
                    return
                }
                // 初始化数据
                downloadTasks = data
                // Cleared first so URLs from an earlier emission cannot point at entries no longer
                // in the list; with duplicate URLs the later item takes the map slot.
                taskMap.clear()
                for (item in data) {
                    // Throws if any entity has a null downloadUrl.
                    taskMap[item.downloadUrl!!] = item
                }
                // 初始化 Adapter
                adapter = DownloadingAdapter(data)
                // 绑定 RecyclerView
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.downloading_rv)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = KFWrapContentLinearLayoutManager(context)
                recyclerView.setHasFixedSize(true)
                // Listeners are bound to the adapter just created, so they are set again on every
                // emission.
                setupClickListeners()
            }
        })
        // Called after the observer is attached, so its result reaches onChanged.
        downloadViewModel?.loadDownloads()
    }

    // 设置点击事件
    private fun setupClickListeners() {

        adapter?.setOnItemClickListener(object :DownloadingItemListener{
            override fun onMobileDataNotAllowed(item: DownloadEntity) {
                val act: Activity? = getActivity()
                // Skips the dialog when the host activity is gone or closing, since showing a
                // dialog on it could fail.
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    return
                }

                // The negative button does nothing; the positive one only sets the mobile-data
                // flag in PoolConfig.
                val dialog = AlertDialog.Builder(act)
                    .setTitle(CommonUtils2.getResString(R.string.kfdialog_title))
                    .setMessage(getString(R.string.kfuseing_phone_net))
                    .setNegativeButton(getString(R.string.kfpause_download), NoOpDialogListener)
                    .setPositiveButton(getString(R.string.kfresume_download), ResumeDownloadListener)
                    .create()
                dialog.show()
            }

            override fun onSelectionChanged() {
                updateSelectionState()
            }

        })

        // 删除选中
        requireView().findViewById<TextView>(R.id.delete_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // Ignores taps once the fragment is detached or its activity is finishing.
                if (!canOperate()) return
                // 检查任务列表是否为空
                if (downloadTasks.isNullOrEmpty()) return
                // Copy taken before downloadTasks changes, so the removal loop walks a list that
                // stays fixed.
                val selected = ArrayList(downloadTasks!!.filter { it.selected })
                if (selected.isEmpty()) return
                val toDeleteList = ArrayList<DownloadEntity>()
                for (delItem in selected) {
                    toDeleteList.add(delItem)
                    // 从 Map 中移除
                    taskMap.remove(delItem.downloadUrl!!)
                }
                // 执行选中任务的删除操作
                CommonDownloadManager.getInstance().deleteAll(toDeleteList)
                // 从列表中移除这些任务
                downloadTasks?.removeAll(selected)
                // 通知适配器数据变化
                adapter?.notifyDataSetChanged()
                // The button goes back to the plain grey label because nothing is selected any
                // more.
                resetDeleteButton()
                // 删除后恢复下载
                CommonDownloadManager.getInstance().resumePending()
                // When the list becomes empty, updateEditMode flips selectMode rather than setting
                // it, so edit mode ends only if it was on; then the empty placeholder is shown.
                if (downloadTasks != null && downloadTasks!!.isEmpty()) {
                    allSelected = false
                    updateEditMode()
                    adapter?.notifyDataSetChanged()
                    requireView().findViewById<LinearLayout>(R.id.empty_ll).visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * 更新选择状态（全选/取消全选按钮 + 删除按钮文本）
     */
    private fun updateSelectionState() {
        // Nothing to count on an unset or empty list, so the button and select-all text keep their
        // old state.
        if (downloadTasks.isNullOrEmpty()) return

        val selectedCount = downloadTasks?.count { it.selected } ?: 0

        val deleteTv: TextView = requireView().findViewById(R.id.delete_tv)
        // Example: 2 of 5 selected gives the formatted count text in red; 0 gives the plain grey
        // label.
        when (selectedCount) {
            0 -> {
                deleteTv.text = String.format(CommonUtils2.getResString(R.string.kfdelete))
                deleteTv.setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
            }

            else -> {
                deleteTv.text = String.format(CommonUtils2.getResString(R.string.kfdelete_download_num), selectedCount)
                deleteTv.setTextColor(CommonUtils2.getColorById(R.color.color_FF0000))
            }
        }

        val allTv: TextView = requireView().findViewById(R.id.all_tv)
        // Example: 5 of 5 selected sets allSelected and offers cancel-select-all; 4 of 5 clears it
        // and offers select-all.
        if (selectedCount == downloadTasks!!.size) {
            allSelected = true
            allTv.text = CommonUtils2.getResString(R.string.kfcancel_select_all)
        } else {
            allSelected = false
            allTv.text = CommonUtils2.getResString(R.string.kfselect_all)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDeleteButton(isAllSelected: Boolean) {
        // When every task is selected the count shown is the whole list size, e.g. 3 tasks gives
        // 3.
        if (downloadTasks.isNullOrEmpty()) return

        val deleteTv: TextView = requireView().findViewById(R.id.delete_tv)
        if (isAllSelected) {
            deleteTv.setTextColor(CommonUtils2.getColorById(R.color.color_FF0000))
            deleteTv.text = String.format(
                CommonUtils2.getResString(R.string.kfdelete_download_num),
                downloadTasks!!.size
            )
        } else {
            deleteTv.setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
            deleteTv.text = String.format(CommonUtils2.getResString(R.string.kfdelete))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetDeleteButton() {
        // Unlike the two methods above, this does not check the list, so it also works after the
        // last task is deleted.
        val deleteTv: TextView = requireView().findViewById(R.id.delete_tv)
        deleteTv.setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
        deleteTv.text = String.format(CommonUtils2.getResString(R.string.kfdelete))
    }

    /**
     * True only while attached and the activity exists and is not finishing; a null activity gives
     * false.
     */
    fun canOperate(): Boolean = activity?.isFinishing == false && isAdded

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(downloadList: DownloadList) {
        Log.d("DownloadingFragment", "onDownloadEvent=$downloadList")
        // 从单例获取 DownloadManager 实例
        val downloadEntities =
            DownloadCenter.getDownloadManager().currentDownloads

        for (e in downloadEntities) {
            // The request's data bytes are decoded as UTF-8 just to log a readable name.
            Log.d("DownloadingFragment", "onDownloadEvent name=${Util.fromUtf8Bytes(e.request.data)},state=" + e.state)
        }

        val events = downloadList.downloads
        // Events are dropped until the first list emission fills taskMap.
        if (events.isNullOrEmpty()) return

        // 确保 taskMap 已初始化
        if (taskMap.isEmpty()) return

        // 遍历事件列表，对比 URL 更新状态
        for (event in events) {
            // 从 Map 中快速查找对应的 item
            val item = taskMap[event.downloadUrl]
            // Events whose URL matches no task are ignored, such as those already deleted;
            // matching entries are changed in place, so the final notify shows the new progress.
            item?.let { target ->
                if (event.state != 4) {
                    //更新 item 的属性
                    target.apply {
                        state = event.state
                        bytesDownloaded = event.bytesDownloaded
                        contentLength = event.contentLength
                        speed = event.speed
                        percentDownloaded = event.percentDownloaded
                    }
                } else {
                    // 任务完成，从列表中删除
                    target.apply {
                        state = 4
                        bytesDownloaded = event.bytesDownloaded
                        contentLength = event.contentLength
                        speed = event.speed
                        percentDownloaded = event.percentDownloaded
                    }
                    // For state 4 the fields are still copied, then the entry leaves both the map
                    // and the list, and the placeholder appears once the list is empty.
                    taskMap.remove(event.downloadUrl)
                    downloadTasks?.remove(target)
                    if (downloadTasks.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.empty_ll).visibility = View.VISIBLE
                    }
                }
            }
        }
        // One full refresh after the whole batch rather than one per event.
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    fun updateEditMode() {
        // Flips the current mode; the edit bar, tips text and title below follow the new value.
        adapter?.let {
            it.selectMode = !it.selectMode
        }

        if (adapter?.selectMode== true) {
            requireView().findViewById<LinearLayout>(R.id.edit_ll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.download_tips_tv).visibility = View.GONE
            requireView().findViewById<KFCommonTitle>(R.id.top_title).setRightText(CommonUtils2.getResString(R.string.kfdownload_state_complete))
        } else {
            requireView().findViewById<LinearLayout>(R.id.edit_ll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.download_tips_tv).visibility = View.VISIBLE
            requireView().findViewById<KFCommonTitle>(R.id.top_title).setRightText(CommonUtils2.getResString(R.string.kfedit))
        }

        adapter?.notifyDataSetChanged()
    }


    override fun initData() {
        super.initData()
        // Back pops this fragment off the navigation stack.
        requireView().findViewById<KFCommonTitle>(R.id.top_title).listener = object : KFCommonTitle.TitleClickListener() {
            override fun onBackClick(view: View) {
                super.onBackClick(view)
                NavHostFragment.findNavController(this@KFDownloadingFragment).popBackStack()
            }

            @SuppressLint("SetTextI18n")
            override fun onRightClick(textView: TextView) {
                super.onRightClick(textView)
                // 切换列表编辑模式
                adapter?.let {
                    // Each branch sets the adapter mode explicitly and mirrors it in the title
                    // text and the edit bar; before the first emission there is no adapter and the
                    // tap does nothing.
                    if (it.selectMode) {
                        it.setSelectModeAndRefresh(false)
                        textView.text = CommonUtils2.getResString(R.string.kfedit)
                        requireView().findViewById<LinearLayout>(R.id.edit_ll).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.download_tips_tv).visibility = View.VISIBLE
                    } else {
                        it.setSelectModeAndRefresh(true)
                        textView.text = CommonUtils2.getResString(R.string.kfdownload_state_complete)
                        requireView().findViewById<LinearLayout>(R.id.edit_ll).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.download_tips_tv).visibility = View.GONE
                    }
                }
            }

        }


        requireView().findViewById<TextView>(R.id.all_tv).setOnClickListener {
            // Toggles from the stored flag, which updateSelectionState keeps in step with
            // single-row taps, then gives every task the new value.
            allSelected = !allSelected
            val allTv: TextView = requireView().findViewById(R.id.all_tv)
            if (allSelected) {
                allTv.text = CommonUtils2.getResString(R.string.kfcancel_select_all)
            } else {
                allTv.text = CommonUtils2.getResString(R.string.kfselect_all)
            }
            downloadTasks?.forEach { it.selected = allSelected } // 一键全选/取消全选
            adapter?.notifyDataSetChanged()
            updateDeleteButton(allSelected)
        }
    }


    override fun initView(rootView: View) {
        super.initView(rootView)
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        downloadViewModel = obtainViewModel(
            DownloadingViewModel::class.java
        )
        // Needs downloadViewModel set just above, otherwise observeDownloads does nothing.
        observeDownloads()

        requireView().findViewById<TextView>(R.id.start_download_tv).setOnClickListener(StartDownloadClickListener)

    }

    public override fun inflateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        // attachToRoot is false; the parent only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_downloading,  parent, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // initView registers again for the next view, so events never reach a fragment without one.
        EventBus.getDefault().unregister(this)
    }

}
