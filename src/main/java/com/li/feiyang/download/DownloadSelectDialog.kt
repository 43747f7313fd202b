/*
 * Bottom dialog that lists the episodes of one playback source from the host VideoPlayActivityKF
 * in a five-column grid and queues downloads for tapped episodes. The create factory stores the
 * source index in the arguments; onViewCreated reads it back, copies the source groups from the
 * activity, picks one group, binds the buttons, loads each episode's download state from
 * DownloadDb and fills the grid. A tap passes a permission check and then startDownload, which
 * queues a task with CommonDownloadManager and marks the episode in place. The fragment registers
 * with EventBus only after that setup succeeds, and unregisters in onDestroy.
 */
package com.li.feiyang.download

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import com.jaldanix.pool.model.DownloadList
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.bean.PlayBean
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.billing.PermissionHelper
import com.li.feiyang.billing.VipUtils
import com.li.feiyang.detail.VideoPlayActivityKF
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.interfaces.OnMenuItemClickListener

class DownloadSelectDialog : DialogFragment() {

    /**
     * Both outcomes of the permission check end in startDownload with the same bean and position,
     * so only that one tile is redrawn once the task is queued.
     */
    private val adapter by lazy {
        PlayBeanAdapter { bean, position ->
            if (!PermissionHelper.isGranted(context)) {
                PermissionHelper.request(activity, object : PermissionHelper.Callback {
                    override fun onPermissionResult(granted: Boolean) {
                        if (granted) {
                            startDownload(bean, position)
                        } else {
                            CommonUtils.showToast(getString(R.string.kfsd_permission))
                        }
                    }
                })
            } else {
                startDownload(bean, position)
            }
        }
    }

    /**
     * Index into playBeanGroups; it is set from the arguments and later replaced by the source
     * chooser.
     */
    private var sourceIndex = 0
    /**
     * Each inner list holds one source's episodes; buildSourceNames and updateSourceView read
     * element 0, so they need every group to be non-empty.
     */
    private val playBeanGroups by lazy { arrayListOf<ArrayList<PlayBean>>() }
    /**
     * This is the same list object that is held in playBeanGroups, so the state values that
     * refreshStates and startDownload write land on those shared beans.
     */
    private var playBeanList: ArrayList<PlayBean>? = null

    companion object Factory {
        /**
         * The index travels in the arguments Bundle so that onViewCreated can read it back under
         * the same key, even after the fragment is recreated.
         */
        fun create(sourceIndex: Int): DownloadSelectDialog {
            val fragment = DownloadSelectDialog()
            val bundle = Bundle()
            bundle.putInt("download_source_index", sourceIndex)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_downlod_video, container, false)
        // A window feature has to be requested before the dialog's content is attached, which is
        // why this runs here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog?.window?.setWindowAnimations(R.style.AnimBottom)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Events arrive on the main thread, so the adapter can be redrawn directly. The first download
     * with state 4 triggers one full reload from the database, and the break stops a batch holding
     * several such entries from reloading again. A null or empty list does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(downloadListEvent: DownloadList) {
        downloadListEvent.downloads?.let { downloads ->
            if (downloads.isEmpty()) {
                return
            }
            for (download in downloads) {
                if (download.state == 4) {
                    refreshStates()
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * The states are reloaded so that download changes made while another screen was in front
     * appear when the dialog returns.
     */
    override fun onResume() {
        super.onResume()
        refreshStates()
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setDimAmount(0.7f)
            setGravity(Gravity.BOTTOM)

            val h = CommonUtils2.getScreenHeight()
            // The dialog is full width and 70% of the screen height, so a 2000px screen gives a
            // 1400px dialog pinned to the bottom.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (h * 0.7f).toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            sourceIndex = it.getInt("download_source_index")
        }
        // When the activity is gone or has no groups, the view stays empty and has no listeners.
        val isPrepare = loadPlayBeans()
        if (!isPrepare) {
            return
        }

        val groupNum = playBeanGroups.size

        // An index outside the range, such as 3 with two groups, leaves the dialog without data or
        // listeners.
        if (sourceIndex in 0 until groupNum) {
            playBeanList = playBeanGroups[sourceIndex]
            if (playBeanList == null) {
                return
            }
            bindClickListeners()
            refreshStates()
            updateSourceView()
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
            showDownloadTips()

        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An IllegalStateException, such as one thrown after the FragmentManager has saved its
            // state, is swallowed, and the dialog is simply not shown.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The checks run in order: the VipUtils gate, then an empty URL, then the in-memory state,
     * then a database lookup. Only an episode that passes all four is queued.
     */
    private fun startDownload(bean: PlayBean,position:Int) {
        if (VipUtils.isPlayable(bean)) {
            showLoginOrDetail()
            return
        }
        if (TextUtils.isEmpty(bean.url)) {
            CommonUtils.showToast(getString(R.string.kfcurrent_movie_error))
            return
        }
        // -1 means no download record exists for this episode
        if (bean.state != -1) {
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfdownlaod_success_already))

            return
        }
        // This database lookup by URL catches a record that the cached bean state has not picked
        // up yet.
        if (DownloadDb.getInstance().downloadDao().findByUrl(bean.url!!) != null) {
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfdownlaod_success_already))

            return
        }

        val downloadEntity = DownloadEntity().apply {
            episodeName = bean.videoSeries
            videoName = bean.videoName
            downloadUrl = bean.url!!
            videoId = bean.vod_id
            image = bean.coverPic
            category = bean.vod_cid
            sourceWebUrl = "source_ok"
        }

        CommonDownloadManager.getInstance().addTask(downloadEntity)
        // Setting the local state means a second tap fails the -1 check without another query, and
        // the tile redraws without a full reload.
        bean.state = 3
        adapter.notifyItemChanged(position)

        updateDownloadCount()
    }

    private fun buildSourceNames(): ArrayList<CharSequence> {
        val sourceNames = arrayListOf<CharSequence>()

        // One name is added per group in group order, so the menu index equals the group index
        // used in showSourceChooser.
        playBeanGroups.forEach {
            sourceNames.add(CategoryUtils.getTypeName(it[0].sourceIndex))
        }
        return sourceNames
    }

    private fun loadPlayBeans(): Boolean {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return false
        playBeanGroups.clear()
        // Only this host type supplies groups; with any other host the list stays empty and the
        // method returns false.
        if (requireActivity() is VideoPlayActivityKF) {
            val activity = (requireActivity() as VideoPlayActivityKF)
            playBeanGroups.addAll(activity.getSourceGroups())
        }
        return playBeanGroups.isNotEmpty()
    }

    /**
     * Beans without a URL keep their old state. Every other bean takes the state of its database
     * record, or -1 when it has no record.
     */
    private fun refreshStates() {
        playBeanList?.forEach {
            if (TextUtils.isEmpty(it.url)) {
                return@forEach
            }
            val downloadEntity = DownloadDb.getInstance().downloadDao().findByUrl(it.url!!)
            it.state = downloadEntity?.state ?: -1
        }
        updateDownloadCount()
    }


    private fun bindClickListeners() {

        requireView().findViewById<TextView>(R.id.my_download_tv).setOnClickListener {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/download_detail").navigation()
            dismiss()
        }
        requireView().findViewById<View>(R.id.close_download_iv).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.download_ll).setOnClickListener {
            showSourceChooser()
        }
    }


    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.video_rv).apply {
            // Inside apply, adapter resolves to the RecyclerView's own adapter, so the layout
            // manager and the decoration are attached only on the first call, even though every
            // source switch comes through here.
            if (adapter == null) {
                layoutManager = GridLayoutManager(this@DownloadSelectDialog.context, 5)
                setAdapter(this@DownloadSelectDialog.adapter)
                addItemDecoration(GridSpacingDecoration())
            }
        }
    }

    private fun updateSourceView() {
        val sourceBeans = playBeanGroups[this.sourceIndex]
        requireView().findViewById<TextView>(R.id.download_source_tv).text = CategoryUtils.getTypeName(sourceBeans[0].sourceIndex)
        setupRecyclerView()
        adapter.setNewData(playBeanList)
    }

    private fun showSourceChooser() {
        BottomMenu.show(requireActivity() as AppCompatActivity
                , buildSourceNames()
                , object : OnMenuItemClickListener {
            // The menu index is taken directly as the group index, and an index outside the range
            // leaves the current list shown.
            override fun onClick(text: String?, index: Int) {
                sourceIndex = index
                val groupNum = playBeanGroups.size
                if (sourceIndex in 0 until groupNum) {
                    playBeanList = playBeanGroups[sourceIndex]
                    if (playBeanList == null) {
                        return
                    }
                    refreshStates()
                    updateSourceView()
                }
            }
        })


    }

    private fun updateDownloadCount() {

        // The badge shows the number of active records and is hidden when there are none. The
        // null-safe lookups make this do nothing when the view is gone.
        val list = DownloadDb.getInstance().downloadDao().getActive()

        if (list == null || list.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.downloadNum_ll)?.run {
                visibility = View.GONE
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.downloadNum_ll)?.run {
                visibility = View.VISIBLE
            }
            view?.findViewById<TextView>(R.id.downloadNum_tv)?.run {
                text = list.size.toString()
            }
        }
    }

    private fun showDownloadTips() {
        // The tips screen opens only while the preference store reports isNewVersion.
        if (!PreferenceStore.getOrCreate().isNewVersion()) {
            return
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/download_tips").navigation()
    }


    private fun showLoginOrDetail() {
        // A complete account opens the host's download fragment, and only when the host is a live
        // KFBaseActivity. Otherwise the login route opens.
        val isLogin = VipUtils.isAccountComplete()
        if (isLogin) {
            val activity = activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            if (activity is KFBaseActivity) {
                activity.openDownloadFragment()
            }
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/login").navigation()
        }
    }


    /**
     * This sets spacing for a five-column grid. Positions 0, 5 and 10 get 6dp on the right,
     * positions 4 and 9 get 6dp on the left, and positions 7 and 8 get 3dp on each side. Every
     * tile gets 6dp on top.
     */
    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position % 5 == 0) {
                outRect.right = CommonUtils2.dpToPx(6f)
            } else if ((position + 1) % 5 == 0) {
                outRect.left = CommonUtils2.dpToPx(6f)
            } else {
                outRect.right = CommonUtils2.dpToPx(3f)
                outRect.left = CommonUtils2.dpToPx(3f)
            }

            outRect.top = CommonUtils2.dpToPx(6f)
        }
    }

}
