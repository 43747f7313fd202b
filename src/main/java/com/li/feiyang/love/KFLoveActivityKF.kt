/*
 * Shows the user's favourite videos from the local database and lets them pick entries in an edit
 * mode and delete them. onCreate inflates the layout, starts LoveLoader on an IO thread and wires
 * the title actions. When the load emits, the rows go into loveList and setupRecyclerView builds
 * the adapter and the delete handler. loveList is the same list the adapter binds, so selection
 * flags set by row taps or the select-all control are read back here to recount labels and to
 * choose what to delete. An empty or null query result arrives as an error and shows the empty
 * view instead.
 */
package com.li.feiyang.love

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.common.KFCommonTitle
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.detail.VideoPlayActivityKF
import com.li.feiyang.download.VideoItemListener
import com.li.feiyang.history.HistoryViewModel
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.bean.KLoveEntity
import com.live.videos.prefs.CommonUtils2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/activity/love")
class KFLoveActivityKF : KFBaseActivity() {
    private val historyModel: HistoryViewModel? by lazy {
        createViewModel(HistoryViewModel::class.java)
    }
    /**
     * Mirrors the select-all label: set by tapping the control and recomputed by
     * refreshSelectionState from the real count.
     */
    private var selectAll = false
    private var adapter: LoveAdapter? = null
    private val disposables = CompositeDisposable()
    /**
     * This same object is handed to LoveAdapter, so every add or remove here must be followed by a
     * notify call to keep the rows in step.
     */
    private val loveList = ArrayList<KLoveEntity>()

        private fun setupTitleActions() {
            val commonTitle = findViewById<KFCommonTitle>(R.id.common_title_love)
            commonTitle.listener=object : KFCommonTitle.TitleClickListener() {
                override fun onBackClick(titleTv: View) {
                    super.onBackClick(titleTv)
                    this@KFLoveActivityKF.finish()
                }

                override fun onRightClick(rightTv: TextView) {
                    super.onRightClick(rightTv)
                    // The adapter exists only after a successful load, so the edit toggle does
                    // nothing while loading or after the empty-list error.
                    if (adapter == null) return
                    if (adapter?.isSelectionMode == true) {
                        adapter?.setSelectionModeAndRefresh(false)
                        rightTv.text= CommonUtils2.getResString( R.string.kfedit)
                        findViewById<LinearLayout>(R.id.edit_ll_love).visibility = View.GONE
                    } else {
                        adapter?.setSelectionModeAndRefresh(true)
                        rightTv.text=CommonUtils2.getResString(R.string.kfdownload_state_complete)
                        findViewById<LinearLayout>(R.id.edit_ll_love).visibility = View.VISIBLE
                    }
                }
            }

            findViewById<TextView>(R.id.all_tv_love).apply {
                setOnClickListener {
                    // This flips the flag rather than reading the rows; after
                    // refreshSelectionState sets it true because the user picked every row, one
                    // tap here clears them all.
                    selectAll = !selectAll
                    val textValue= if (selectAll) {
                        CommonUtils2.getResString( R.string.kfcancel_select_all)
                    } else {
                        CommonUtils2.getResString( R.string.kfselect_all)
                    }
                    this@apply.text=textValue
                    // 遍历所有数据
                    loveList.forEach {
                        it.isSelected = selectAll // 更新每个 item 的状态
                    }
                    // 通知适配器数据已更改
                    adapter?.notifyDataSetChanged()
                    // When everything is selected the count shown is loveList.size, e.g. 5 rows
                    // gives a delete label formatted with 5.
                    setDeleteButtonState(selectAll)
                }
            }
        }
    /**
     * Rows are added to loveList only on success, and only then is the adapter created; on error
     * it stays null and just the empty container is shown.
     */
    private fun loadLoveList() {
            // 在IO线程中加载收藏列表
            val disposable = Observable.create(LoveLoader.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loveList.addAll(it)
                        setupRecyclerView() },
                    { throwable ->
                        findViewById<LinearLayout>(R.id.empty_ll_love).visibility = View.VISIBLE
                    }
                )

            // Kept in disposables so onDestroy can cancel the subscription before the main-thread
            // callback touches the views.
            disposables.add(disposable)
        }
    private fun initListeners() {
        setupTitleActions()
    }


    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.love_rv).layoutManager = LinearLayoutManager(this)
        adapter = LoveAdapter(loveList)
        findViewById<RecyclerView>(R.id.love_rv).adapter = adapter
        // onSelectionChanged means an item's selection changed and the labels must be recounted,
        // and onItemClick passes the item's vod_id for playback.
        adapter?.onItemClickListener = object : VideoItemListener {
            override fun onSelectionChanged() {
                //选中那条视频
                refreshSelectionState();

            }

            override fun onItemClick(vodId: Int) {
                VideoPlayActivityKF.launch(vodId)

            }

        }
        // Deletion order: pick the selected rows, drop them from the list and refresh, then delete
        // each one from the database and reset the labels.
        findViewById<TextView>(R.id.delete_tv_love).setOnClickListener {
            if (this@KFLoveActivityKF.isFinishing ) {
                return@setOnClickListener
            }
            // 列表为空直接返回
            if (loveList.isEmpty()){
                return@setOnClickListener
            }
            // 筛选出所有选中的item
            val selectedItemsToRemove = loveList
                .filter { it.isSelected }
            if (selectedItemsToRemove.isEmpty()){
                return@setOnClickListener
            }
            // 删除全部的之后更新UI
            loveList.removeAll(selectedItemsToRemove)
            // 通知当前item下的全部数据刷新一下
            adapter?.notifyDataSetChanged()
            // Each entry is copied through copyEntity before being handed to deleteLove, so the
            // DAO receives a new object with the same field values; a null copy is skipped.
            selectedItemsToRemove.forEach { item ->
                copyEntity(item)?.let {
                    // 从数据库中删除
                    KAppDBNew.getDatabase().getLoveDao().deleteLove(it)
                }
            }
            // 重置删除按钮状态
            resetDeleteButton()
            // Once every row is gone, updateEditMode flips the selection mode, which here turns it
            // off when it was on, hiding the edit bar and restoring the title text.
            if (loveList.isEmpty()){
                selectAll=false
                updateEditMode()
                adapter?.notifyDataSetChanged()
                findViewById<LinearLayout>(R.id.empty_ll_love).visibility = View.VISIBLE
                return@setOnClickListener
            }

        }
    }

    /**
     * Called through onSelectionChanged after each row toggle. Example: 3 of 5 selected gives the
     * numbered delete label with 3 in red, the select-all label, and selectAll false; 5 of 5 sets
     * selectAll true and shows the cancel label.
     */
    private fun refreshSelectionState() {
        if (loveList.isEmpty()) return
        //统计当前选中的个数
        //文本设置成为已选中多少个
        val selectedCount = loveList.count { it.isSelected }
        if (selectedCount == 0) {
            findViewById<TextView>(R.id.delete_tv_love)?.setText(String.format( CommonUtils2.getResString( R.string.kfdelete)))
            findViewById<TextView>(R.id.delete_tv_love)?.setTextColor(CommonUtils2.getColorById( R.color.color_FF9B9B9B))
        }else{
            findViewById<TextView>(R.id.delete_tv_love)?.setText(String.format( CommonUtils2.getResString( R.string.kfdelete_download_num), selectedCount))
            findViewById<TextView>(R.id.delete_tv_love)?.setTextColor(CommonUtils2.getColorById( R.color.color_FF0000))
        }
        if (selectedCount==loveList.size){
            selectAll=true
            findViewById<TextView>(R.id.all_tv_love)?.text=getString(R.string.kfcancel_select_all)
        }else{
            selectAll=false
            findViewById<TextView>(R.id.all_tv_love)?.text=getString(R.string.kfselect_all)
        }

    }
    /**
     * Sets the delete label for the select-all control; returns early on an empty list so no label
     * shows a count of zero.
     */
    private fun setDeleteButtonState(
        isAll: Boolean,
    ) {
        if (loveList.isEmpty()) return
        if (isAll){
            findViewById<TextView>(R.id.delete_tv_love).setTextColor(CommonUtils2.getColorById( R.color.color_FF0000))
            findViewById<TextView>(R.id.delete_tv_love).setText(String.format( CommonUtils2.getResString( R.string.kfdelete_download_num), loveList.size))
        }else{
            findViewById<TextView>(R.id.delete_tv_love).setTextColor(CommonUtils2.getColorById( R.color.color_FF9B9B9B))
            findViewById<TextView>(R.id.delete_tv_love).setText(String.format( CommonUtils2.getResString( R.string.kfdelete)))
        }

    }

    private fun resetDeleteButton() {
        findViewById<TextView>(R.id.delete_tv_love).setTextColor(CommonUtils2.getColorById( R.color.color_FF9B9B9B))
        findViewById<TextView>(R.id.delete_tv_love).setText(String.format( CommonUtils2.getResString( R.string.kfdelete)))


    }
    /**
     * A JSON round trip builds a fresh KLoveEntity from the same values; any field Gson does not
     * serialize comes back with its default.
     */
    private fun copyEntity(entity: KLoveEntity): KLoveEntity? {
        val json = Gson().toJson(entity)
        return Gson().fromJson(
            json,
            KLoveEntity::class.java
        )
    }

    /**
     * Toggles rather than sets the mode, so the result depends on the current state; it also swaps
     * the title's right-hand text to match.
     */
    fun updateEditMode() {
        // 更新相关的 UI 元素
        adapter?.let { it.isSelectionMode= !it.isSelectionMode }
        if (adapter?.isSelectionMode == true) {
            findViewById<LinearLayout>(R.id.edit_ll_love).visibility = View.VISIBLE
            // 更新标题栏等其他 UI 元素
            findViewById<KFCommonTitle>(R.id.common_title_love).setRightText(CommonUtils2.getResString(R.string.kfdownload_state_complete))
        } else {
            findViewById<LinearLayout>(R.id.edit_ll_love).visibility = View.GONE
            // 恢复标题栏等其他 UI 元素
            findViewById<KFCommonTitle>(R.id.common_title_love).setRightText(CommonUtils2.getResString(R.string.kfedit))
        }
        adapter?.notifyDataSetChanged()

    }

    override fun getLoadingProgress(): KFLoadingProgress? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_love)
        loadLoveList()
        initListeners()

    }

    /**
     * Runs on whatever thread subscribes, here IO through subscribeOn. It reads all favourites,
     * fills each one's name and picture from the video table, and emits the list once. It holds no
     * state, so one shared instance serves every load.
     */
    private class LoveLoader : ObservableOnSubscribe<List<KLoveEntity>> {

        companion object {
            val instance = LoveLoader()
        }

        override fun subscribe(emitter: ObservableEmitter<List<KLoveEntity>>) {
            // 在 IO 线程中执行数据库操作
            val loveChildList =
                KAppDBNew.getDatabase()
                    .getLoveDao().getAllLove()
            // An empty result is reported as an error so the subscriber shows the empty view
            // rather than building an adapter.
            if (loveChildList == null || loveChildList.isEmpty()) {
                emitter.onError(Throwable("null"))
                return
            }

            loveChildList.forEach {
                //获取数据库中视频信息
                val videoEntity =  KAppDBNew.getDatabase().getVideoDao().getVideo(
                    it.vod_id
                )
                // An entry with no matching video row keeps the name and picture already stored on
                // it.
                if (videoEntity!=null) {
                    it.vod_name = videoEntity.vod_name
                    it.vod_pic = videoEntity.vod_pic
                }

            }
            // 将收藏列表发射给观察者
            emitter.onNext(loveChildList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
