/*
 * Shows the download screen: a card for the current or queued download, and a list of finished
 * downloads grouped by the view model. initView registers with EventBus and starts the first
 * database load. Each DownloadList event, delivered on the main thread, refreshes the card, and
 * reloads the finished list when any entry has state 4. loadDownloads queries the DAO on an IO
 * thread and binds the result on the main thread, creating the adapter once and then swapping its
 * data. Tapping the card or a list row navigates through the NavController, and the title's back
 * button finishes the host activity.
 */
package com.li.feiyang.download

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import com.jaldanix.pool.model.DownloadList
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.common.KFCommonTitle
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.SizeFormatter
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat

/**
 * 下载详情列表
 */
class KFDownloadDetailFragment : BaseFragment(){


    /**
     * Assigned in initView; loadDownloads reads it on an IO thread, so initView must run before
     * any load.
     */
    private lateinit var viewModel: DownloadFinishViewModel

    /**
     * Stays null until the first non-empty result, so setAdapterClickListener and the final
     * notifyDataSetChanged do nothing before then.
     */
    private var adapter: DownloadFinishAdapter? = null
    /**
     * Holds the running query so a newer loadDownloads call can cancel it and only the latest
     * result reaches the UI.
     */
    private var loadDisposable: Disposable? = null

    /**
     * The percent pattern multiplies by 100, so 0.455 formats as "45.50%".
     */
    private val percentFormat = DecimalFormat("0.00%")

    override fun loadData() {
        super.loadData()
        //下载中card点击监听
        view?.findViewById<LinearLayout>(R.id.downloading_rl)?.setOnClickListener {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.downloadingFragment)
        }

        //title监听
        requireView().findViewById<KFCommonTitle>(R.id.top_title).listener = object :
            KFCommonTitle.TitleClickListener() {
            override fun onBackClick(view: View) {
                super.onBackClick(view)
                activity?.finish()
            }
        }
    }

    /**
     * 初始化
     */
    override fun initView(rootView: View) {

        viewModel = obtainViewModel(DownloadFinishViewModel::class.java)

        //初始化下载中view
        updateDownloadingCard(null)

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadDownloads()
    }

    /**
     * 反注册
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 数据接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(downloadList: DownloadList) {
        val list = downloadList.downloads
        // A null or empty event is ignored entirely, so the card keeps its last state.
        if (list == null || list.isEmpty()) {
            return
        }

        //判断是否有下载完成
        for (bean in list) {
            // One match is enough to reload the finished list; the break prevents a reload per
            // matching entry in the same event.
            if (bean.state == 4) {
                //刷新
                loadDownloads()
                break
            }
        }

        //下载中数据
        updateDownloadingCard(list)
    }

    /**
     * 下载完成的adapter点击事件
     */
    private fun setAdapterClickListener() {
        // Attached right after the adapter is created; each row passes its videoId and videoName
        // to downloadFinishFragment.
        adapter?.itemClickListener = object: DownloadFinishAdapter.ItemClickListener {
            override fun onItemClick(bean: DownloadEntity) {
                val bundle = Bundle()
                bundle.putInt("video_id", bean.videoId)
                bundle.putString("video_name", bean.videoName)

                val navController = NavHostFragment.findNavController(this@KFDownloadDetailFragment)
                navController.navigate(R.id.downloadFinishFragment, bundle)
            }
        }
    }

    /**
     * 更新下载中进度布局
     */
    private fun updateDownloadingCard(list: List<DownloadEntity>?) {
        // Returns early when the view is gone or not yet inflated, since this runs from both
        // initView and asynchronous events.
        if (view?.findViewById<LinearLayout>(R.id.downloading_rl) == null || view?.findViewById<TextView>(R.id.downloading_state_tv) == null) {
            return
        }

        //从数据库找
        val dao =
            DownloadDb.getInstance().downloadDao()

        //正在下载数据（初始化）
        val activeList = dao.getActive()
        // With no active downloads the whole card is hidden.
        if (activeList == null || activeList.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.downloading_rl)?.setVisibility(View.GONE)
            return
        }
        view?.findViewById<LinearLayout>(R.id.downloading_rl)?.setVisibility(View.VISIBLE)

        // 3: 下载中, 2: 已暂停
        val pendingList = dao.findByStates(3, 2)
        // There are active downloads but none in state 3 or 2: the first active entry is shown
        // with the paused text.
        if (pendingList == null || pendingList.isEmpty()) {
            if (activeList == null || activeList.isEmpty()) {
                return
            }
            val firstActive = activeList[0]
            requireView().findViewById<TextView>(R.id.downloading_state_tv).setText(CommonUtils2.getResString(R.string.kfdownloading)) //下载中
            requireView().findViewById<TextView>(R.id.downloading_name_tv).setText("${firstActive.videoName}  ${firstActive.episodeName}")

            requireView().findViewById<TextView>(R.id.downloading_progress_tv).setText(getString(R.string.kfalready_pause)) //已暂停
            GlideUtils.loadImage(requireView().findViewById<ImageView>(R.id.video_cover_iv), firstActive.image)
            return
        }

        // The first entry in state 3 or 2 drives the card, and its state picks which branch below
        // runs.
        val entity = pendingList!![0]
        if (entity.state == 3) { //有下载中，取第一个下载
            requireView().findViewById<TextView>(R.id.downloading_state_tv).setText(CommonUtils2.getResString(R.string.kfdownloading)) //下载中
            requireView().findViewById<TextView>(R.id.downloading_name_tv).setText("${entity.videoName}  ${entity.episodeName}")

            //计算百分比
            var fl =
                (entity.percentDownloaded / 100f)
            // Negative progress is clamped, so -1 shows "0.00%"; 45.5 becomes 0.455 and shows
            // "45.50%".
            if(fl < 0) {
                fl = 0f
            }
            val percent = percentFormat.format(fl) ?: ""

            //下载速度
            if(list != null && !list.isEmpty()) {
                // The live speed from the event overrides the stored value; with a null list, as
                // in the initView call, the speed read from the database is used.
                for(aBean in list) {
                    if(aBean.downloadUrl == entity.downloadUrl) {
                        entity.speed = aBean.speed
                        break
                    }
                }
            }
            var speed = entity.speed
            if(speed < 0) {
                speed = 0
            }
            // Shows the formatted speed with a "/s" suffix, three spaces, then the percentage.
            requireView().findViewById<TextView>(R.id.downloading_progress_tv).text = String.format(
                "%s/s   %s",
                SizeFormatter.formatSize(speed),
                percent
            )

            GlideUtils.loadImage(requireView().findViewById<ImageView>(R.id.video_cover_iv), entity.image)
        } else { //没有下载中
            // State 2 here: the entry is shown with the waiting text and no speed or percentage.
            requireView().findViewById<TextView>(R.id.downloading_state_tv).setText(CommonUtils2.getResString(R.string.kfdownloading)) //下载中
            requireView().findViewById<TextView>(R.id.downloading_name_tv).setText("${entity.videoName}  ${entity.episodeName}")

            requireView().findViewById<TextView>(R.id.downloading_progress_tv).setText(getString(R.string.kfworking_downloading)) //等待下载中
            GlideUtils.loadImage(requireView().findViewById<ImageView>(R.id.video_cover_iv), entity.image)
        }
    }


    override fun inflateView(inflater: LayoutInflater, rootView: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_download_detail, rootView, false)
    }

    /**
     * 数据库查询下载完成的
     */
    fun loadDownloads() {

        // Cancels any query still running so an older result cannot overwrite a newer one.
        if (loadDisposable != null) {
            loadDisposable!!.dispose()
            loadDisposable = null
        }

        loadDisposable = Observable.create(ObservableOnSubscribe<SparseArray<DownloadEntity>> { emitter ->
            val entityList = DownloadDb.getInstance().downloadDao().getAllEntities()
            // An empty database still emits an empty array, so the UI switches to the empty view
            // instead of waiting.
            if (entityList == null || entityList.isEmpty()) {
                if (!emitter.isDisposed) {
                    emitter.onNext(SparseArray())
                }
                return@ObservableOnSubscribe
            }
            // Grouping and emission are left to the view model, which receives the emitter
            // directly.
            viewModel.groupFinishedTasks(entityList, emitter)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<SparseArray<DownloadEntity>> {
                override fun accept(entities: SparseArray<DownloadEntity>?) {
                    // The result can arrive after the view is destroyed; this check drops it in
                    // that case.
                    if(view?.findViewById<RecyclerView>(R.id.downloaded_rv) == null) {
                        return
                    }

                    if (entities != null && entities.size() > 0) {
                        requireView().findViewById<RecyclerView>(R.id.downloaded_rv).setVisibility(View.VISIBLE)
                        requireView().findViewById<LinearLayout>(R.id.empty_ll).setVisibility(View.GONE)
                        // The first non-empty result sets the layout manager and adapter; later
                        // results reuse the adapter through setDatas.
                        if (requireView().findViewById<RecyclerView>(R.id.downloaded_rv).getAdapter() == null) {
                            requireView().findViewById<RecyclerView>(R.id.downloaded_rv).setLayoutManager(LinearLayoutManager(getContext()))
                            adapter = DownloadFinishAdapter(entities)
                            requireView().findViewById<RecyclerView>(R.id.downloaded_rv).setAdapter(adapter)
                            //添加点击事件
                            setAdapterClickListener()
                        } else {
                            adapter?.setDatas(entities)
                        }
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.downloaded_rv).setVisibility(View.GONE)
                        requireView().findViewById<LinearLayout>(R.id.empty_ll).setVisibility(View.VISIBLE)
                    }

                    // Runs after both branches; on an empty result the adapter keeps its old data,
                    // but the list is hidden.
                    adapter?.notifyDataSetChanged()
                }
            })
    }
}
