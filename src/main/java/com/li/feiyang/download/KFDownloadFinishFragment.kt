/*
 * Shows the downloaded entries of one video, read from the local download database on an IO thread
 * and displayed in a RecyclerView through one lazily built adapter. initView reads the video id
 * and name from the arguments and runs the first load, which fills the adapter, attaches it and
 * binds item events; each onResume runs the same query again and passes the result to the
 * adapter's diff update. The title's right button switches select mode and the bottom edit bar,
 * where select-all and delete work on each item's selected flag. Deleting passes the selected
 * entities to the download manager, drops them from the list and, once the list is empty, leaves
 * edit mode and shows the empty view.
 */
package com.li.feiyang.download

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.common.KFCommonTitle
import com.live.videos.prefs.CommonUtils2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 下载完成页
 */
class KFDownloadFinishFragment : BaseFragment() {

    /**
     * -1 means no id was passed; initView then stops before setting the title or loading anything.
     */
    private var videoId: Int = -1
    private var videoName: String? = null
    /**
     * True while every item is selected; flipped by the select-all button and recomputed from the
     * items by updateSelectionState.
     */
    private var isAllSelected = false
    /**
     * Written from the tapped row in onItemClick, together with playPath.
     */
    private var selectedPosition: Int = 0
    private var playPath: String? = null
    /**
     * Holds only the first load's subscription, so onDestroyView can dispose it.
     */
    private var loadDisposable: Disposable? = null

    // 使用 by lazy 延迟初始化 adapter
    private val adapter: DownloadDetailAdapter by lazy {
        // The diff callback lets setDiffNewData match rows by download URL and rebind only those
        // whose content changed.
        DownloadDetailAdapter().apply {
            this.setDiffCallback(DownloadDiffCallback()) // 设置差分回调
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_download_finish, container, false)
    }

    /**
     * Queries the database again on every resume, so rows changed while the page was hidden are
     * diffed into the list.
     */
    override fun onResume() {
        super.onResume()
        loadAndUpdateDownloadedData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Without arguments, or with no valid id, the title stays unset and loadDownloads never
        // runs, so the RecyclerView gets no adapter.
        if (arguments == null) return
        videoId = arguments!!.getInt("video_id", -1)
        videoName = arguments!!.getString("video_name", null)

        if (videoId == -1) return

        rootView.findViewById<KFCommonTitle>(R.id.top_title).setTitle(videoName)

        //加载数据
        loadDownloads()
    }


    override fun initData() {
        super.initData()
        // The right title button switches the adapter's select mode; while selecting, its text
        // reads as the complete label and the bottom edit bar is shown.
        requireView().findViewById<KFCommonTitle>(R.id.top_title).listener = object : KFCommonTitle.TitleClickListener() {
            override fun onRightClick(rightView: TextView) {
                super.onRightClick(rightView)
                if (adapter.isSelectMode) {
                    adapter.setSelectModeAndRefresh(false)
                    rightView.text = CommonUtils2.getResString(R.string.kfedit)
                    requireView().findViewById<LinearLayout>(R.id.edit_ll_finish).visibility = View.GONE
                } else {
                    adapter.setSelectModeAndRefresh(true)
                    rightView.text = CommonUtils2.getResString(R.string.kfdownload_state_complete)
                    requireView().findViewById<LinearLayout>(R.id.edit_ll_finish).visibility = View.VISIBLE
                }
            }

            override fun onBackClick(backView: View) {
                super.onBackClick(backView)
                NavHostFragment.findNavController(this@KFDownloadFinishFragment).popBackStack()
            }
        }

        // Select-all flips the flag, writes it into every item, redraws all rows, then sets the
        // delete label to the full count or back to the plain text.
        requireView().findViewById<TextView>(R.id.all_tv_finish).setOnClickListener({
            isAllSelected = !isAllSelected
            requireView().findViewById<TextView>(R.id.all_tv_finish).setText(
                if (isAllSelected) getString(R.string.kfcancel_select_all) else getString(R.string.kfselect_all)
            )
            for (item in adapter.data) {
                item.selected = isAllSelected
            }
            adapter.notifyDataSetChanged()
            updateDeleteLabel(isAllSelected)
        })
    }


    private fun loadDownloads() {
        // The DAO call runs on the IO thread; a null result becomes an empty list, so
        // showDownloads always receives a list on the main thread.
        loadDisposable = Observable.create(object : ObservableOnSubscribe<ArrayList<DownloadEntity>> {
            override fun subscribe(it: ObservableEmitter<ArrayList<DownloadEntity>>) {
                val items = DownloadDb.getInstance().downloadDao().findByNameAndState("source_ok", videoId)
                if (items == null) {
                    it.onNext(ArrayList<DownloadEntity>())
                    return
                }
                it.onNext(items as ArrayList<DownloadEntity>)
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<ArrayList<DownloadEntity>> {
            override fun accept(allItems: ArrayList<DownloadEntity>) {
                showDownloads(allItems);
            }
        })
    }

    /**
     * The data is set before the view check, so the adapter keeps it even if the view is gone; the
     * adapter, layout manager and item events are set up only when finish_rv exists.
     */
    private fun showDownloads(allItems: ArrayList<DownloadEntity>) {
        // 设置初始数据
        adapter.setList(allItems)
        if (view?.findViewById<RecyclerView>(R.id.finish_rv) == null) return
        view?.findViewById<RecyclerView>(R.id.finish_rv)?.setAdapter(adapter)
        view?.findViewById<RecyclerView>(R.id.finish_rv)?.setLayoutManager(LinearLayoutManager(context))

        // 绑定事件处理
        bindItemEvents()
    }


    /**
     * False when the fragment has no activity, the activity is finishing, or the fragment is not
     * added.
     */
    private fun isActivityAlive(): Boolean {
        return !(activity == null || activity!!.isFinishing || !isAdded)
    }

    private fun bindItemEvents() {
        adapter.setOnItemClickListener(object : DownloadItemListener {
            override fun onItemClick(downloadEntity: DownloadEntity, position: Int) {
                // Rows without a download URL cannot be played and are ignored.
                if (TextUtils.isEmpty(downloadEntity.downloadUrl)) return
                playPath = downloadEntity.downloadUrl
                selectedPosition = position
                val bundle = Bundle()
                // Collects the URL of every row in adapter order, so the passed position indexes
                // the tapped row in this list; for three rows and a tap on the second, the list
                // has three URLs and the position is 1.
                val pathList: ArrayList<String?> = ArrayList<String?>()
                for (item in adapter.data) {
                    pathList.add(item.downloadUrl)
                }
                bundle.putString("key_download_play", downloadEntity.downloadUrl)
                bundle.putInt("key_download_position", position)
                bundle.putStringArrayList("key_download_list", pathList)
                ARouter.getInstance().build("/activity/download_play").with(bundle).navigation()
            }

            // The labels are recounted from the items.
            override fun onSelectionChanged() {
                updateSelectionState()
            }
        })

        // 删除按钮点击事件
        requireView().findViewById<TextView>(R.id.delete_tv_finish).setOnClickListener {
            // Deleting is ignored once the activity is gone, when the list is empty, or when
            // nothing is selected.
            if (!isActivityAlive()) return@setOnClickListener
            if (adapter.data.isEmpty()) return@setOnClickListener
            val selectedItems = ArrayList<DownloadEntity>()
            for (item in adapter.data) {
                if (item.selected) {
                    selectedItems.add(item)
                }
            }
            if (selectedItems.isEmpty()) return@setOnClickListener
            // The download manager receives its own list, while selectedItems is still used to
            // remove the same entities from the adapter.
            val copy = ArrayList<DownloadEntity>(selectedItems.size)
            for (item in selectedItems) {
                copy.add(item)
            }
            CommonDownloadManager.getInstance().deleteAll(copy)
            adapter.data.removeAll(selectedItems)
            adapter.notifyDataSetChanged()
            // The removed rows took their selection with them, so the delete button goes back to
            // its plain grey label.
            resetDeleteButton()
            CommonDownloadManager.getInstance().resumePending()
            // When the last row is deleted, toggleEditMode flips select mode, which turns it off
            // here because the delete button is only reachable in select mode.
            if (adapter.data.isEmpty()) {
                isAllSelected = false
                toggleEditMode()
                adapter.notifyDataSetChanged()
                requireView().findViewById<LinearLayout>(R.id.empty_ll_finish).visibility = View.VISIBLE
            }
        }
    }


    /**
     * 仅更新删除按钮文本与颜色；全选按钮文本根据是否全选更新。
     */
    private fun updateSelectionState() {
        // With three rows and two selected, the delete label shows 2 in red and select-all reads
        // as select all; with all three selected, isAllSelected becomes true and the label offers
        // to cancel.
        if (adapter.data.isEmpty()) return
        var selectedCount = 0
        for (item in adapter.data) {
            if (item.selected) selectedCount++
        }
        if (selectedCount == 0) {
            requireView().findViewById<TextView>(R.id.delete_tv_finish).text = String.format(CommonUtils2.getResString(R.string.kfdelete))
            requireView().findViewById<TextView>(R.id.delete_tv_finish).setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
        } else {
            requireView().findViewById<TextView>(R.id.delete_tv_finish).text = String.format(CommonUtils2.getResString(R.string.kfdelete_download_num), selectedCount)
            requireView().findViewById<TextView>(R.id.delete_tv_finish).setTextColor(CommonUtils2.getColorById(R.color.color_FF0000))
        }
        if (selectedCount == adapter.data.size) {
            isAllSelected = true
            requireView().findViewById<TextView>(R.id.all_tv_finish).text = getString(R.string.kfcancel_select_all)
        } else {
            isAllSelected = false
            requireView().findViewById<TextView>(R.id.all_tv_finish).text = getString(R.string.kfselect_all)
        }
    }

    /**
     * Unlike updateSelectionState, takes the count straight from the list size, as it is only
     * called after select-all set every item alike.
     */
    private fun updateDeleteLabel(isAllChecked: Boolean) {
        if (adapter.data.isEmpty()) return
        if (isAllChecked) {
            requireView().findViewById<TextView>(R.id.delete_tv_finish).setTextColor(CommonUtils2.getColorById(R.color.color_FF0000))
            requireView().findViewById<TextView>(R.id.delete_tv_finish).text = String.format(CommonUtils2.getResString(R.string.kfdelete_download_num), adapter.data.size)
        } else {
            requireView().findViewById<TextView>(R.id.delete_tv_finish).setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
            requireView().findViewById<TextView>(R.id.delete_tv_finish).text = String.format(CommonUtils2.getResString(R.string.kfdelete))
        }
    }
    /**
     * Sets the delete button to its grey, count-free state without looking at the selection.
     */
    private fun resetDeleteButton() {
        requireView().findViewById<TextView>(R.id.delete_tv_finish).setTextColor(CommonUtils2.getColorById(R.color.color_FF9B9B9B))
        requireView().findViewById<TextView>(R.id.delete_tv_finish).text = String.format(CommonUtils2.getResString(R.string.kfdelete))
    }

    private fun toggleEditMode() {
        // Only sets the flag; the title text, edit bar visibility and the row refresh below follow
        // the new state.
        adapter.setSelectModeFlag(!adapter.isSelectMode)
        if (adapter.isSelectMode) {
            requireView().findViewById<LinearLayout>(R.id.edit_ll_finish).visibility = View.VISIBLE
            requireView().findViewById<KFCommonTitle>(R.id.top_title).setRightText(CommonUtils2.getResString(R.string.kfdownload_state_complete))
        } else {
            requireView().findViewById<LinearLayout>(R.id.edit_ll_finish).visibility = View.GONE
            requireView().findViewById<KFCommonTitle>(R.id.top_title).setRightText(CommonUtils2.getResString(R.string.kfedit))
        }
        adapter.notifyDataSetChanged()
    }

    private class DownloadDiffCallback : DiffUtil.ItemCallback<DownloadEntity>() {

        /**
         * Content equality rests on DownloadEntity's toString, so a field left out of it will not
         * cause a row to rebind.
         */
        override fun areContentsTheSame(item1: DownloadEntity, item2: DownloadEntity): Boolean {
            return item1.toString() == item2.toString()
        }

        /**
         * Rows are the same entry when their download URLs match; two null URLs also count as a
         * match.
         */
        override fun areItemsTheSame(item1: DownloadEntity, item2: DownloadEntity): Boolean {
            return TextUtils.equals(item1.downloadUrl, item2.downloadUrl)
        }
    }
    /**
     * Repeats the loadDownloads query, but hands the result to setDiffNewData instead of replacing
     * the list and rebinding events.
     */
    private fun loadAndUpdateDownloadedData() {
        val disposable = Observable.create(object : ObservableOnSubscribe<ArrayList<DownloadEntity>> {
            override fun subscribe(it: ObservableEmitter<ArrayList<DownloadEntity>>) {
                val items = DownloadDb.getInstance().downloadDao().findByNameAndState("source_ok", videoId)
                if (items == null) {
                    it.onNext(ArrayList<DownloadEntity>())
                    return
                }
                it.onNext(items as ArrayList<DownloadEntity>)
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ArrayList<DownloadEntity>> {
                override fun accept(downloadedItems: ArrayList<DownloadEntity>) {
                    adapter.setDiffNewData(downloadedItems)
                }
            })
        disposable.isDisposed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the first load from delivering into the adapter after the view is destroyed.
        loadDisposable?.dispose()
    }
}
