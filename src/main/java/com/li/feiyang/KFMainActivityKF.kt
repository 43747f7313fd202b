/*
 * The main screen of the app, with tab pages, an update check, notices, a watch-history popup and
 * a double-press exit. On launch it either queries the LeanCloud "Update" table or, when no query
 * is due, reads a saved forced-update record. A successful query writes remote settings into
 * PreferenceStore and then builds the pages. When no query is due the pages are built straight
 * away, unless a saved forced version is newer than the installed one, in which case only the
 * blocking update dialog appears. Building the pages needs a category list cached in
 * PreferenceStore; without one the activity finishes.
 */
package com.li.feiyang

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.air.fire.AlertDialogBuilder
import com.air.fire.ConfirmDialogBuilder
import com.google.android.exoplayer2.offline.Download
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.bean.JCategoryBean
import com.li.feiyang.cagegory.FindFragment
import com.li.feiyang.detail.VideoPlayActivityKF
import com.li.feiyang.download.PlayDialog
import com.li.feiyang.home.HomeFragment
import com.li.feiyang.home.HomeViewModel
import com.li.feiyang.my.MeFragment
import com.li.feiyang.widget.JsonListParser
import com.li.feiyang.widget.KFHorizontalViewPager
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.KFApp
import com.live.videos.bean.ForceUpdateBean
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.LogUtils
import com.live.videos.prefs.PreferenceStore
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.common.DownloadCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

@Route(path = "/activity/main")
class KFMainActivityKF : KFBaseActivity() {
    /**
     * Created on first use, so the delayed history callbacks and the onResume upload share one
     * HomeViewModel instance.
     */
    private val viewModel: HomeViewModel by lazy { createViewModel(HomeViewModel::class.java) }
    private var tabLayout: KFMainTabLayout? = null
    /**
     * Non-null and not yet disposed only during the short window after a first back press;
     * onBackPressed uses this to tell a first press from a second.
     */
    private var exitDisposable: Disposable? = null
    /**
     * Holds the update-query subscription so that onDestroy can dispose it and the result callback
     * does not act on a finished activity.
     */
    private var updateDisposable: Disposable? = null
    private var loadingProgress: KFLoadingProgress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        tabLayout = findViewById(R.id.nav_view)
        loadingProgress = findViewById(R.id.loadingView)
        // 根据更新间隔决定是否执行版本检查
        val store = PreferenceStore.getOrCreate()
        // When a query is due, the pages are not built here but in the success callback of
        // checkForUpdate. A failed query leads to the retry dialog instead of an empty screen.
        if (store.isUpdateDue()) {
            checkForUpdate()
            // Presumably records that a query has been made, so isUpdateDue can decide the next
            // launch; the interval comes from update_interval, saved on success.
            store.scheduleUpdateRequest()
        } else if (getForceUpdateVersion() > CommonUtils2.getAppVersionCode(KFApp.instance)) {
            showForceUpdateDialog()
            return
        } else tabLayout?.let {
            setupMainPages(it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1000 matches requestStoragePermission. Only the read permission is checked here,
        // although write is requested along with it.
        if (requestCode == 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonUtils.showToast(getString(R.string.kfpermission_tips))
        }
    }

    override fun onResume() {
        super.onResume()
        if (CommonUtils.isProxyEnabled(KFApp.instance)) {
            CommonUtils.showToast("网络异常,请检查是否使用了代理！")
        }
        // 上传观看历史和收藏
        viewModel.uploadHistoryLove {
            LogUtils.logDebug("MainActivity onResume it=$it")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        updateDisposable?.dispose()
    }

    private fun setupMainPages(layout: KFMainTabLayout) {
        // 加载本地缓存的分类目录，没有则关闭页面
        val pages = loadPages() ?: run {
            finish()
            return
        }
        // 初始化并绑定Fragment集合
        findViewById<KFHorizontalViewPager>(R.id.main_vp).adapter =
            MainFragmentAdapter(supportFragmentManager, pages)
        // With five pages, a limit of four keeps every page alive while any one is shown, so no
        // tab is rebuilt on switching.
        findViewById<KFHorizontalViewPager>(R.id.main_vp).offscreenPageLimit = 4
        // The tab bar needs the adapter set first, because it binds to the same pager and fragment
        // list.
        layout.setupTabs(findViewById(R.id.main_vp), pages)
        // 启动下载引擎
        CommonDownloadManager.getInstance().start()
        // 申请存储权限
        requestStoragePermission()
        // 显示观看历史
        findViewById<KFHorizontalViewPager>(R.id.main_vp).postDelayed({
            viewModel.fetchHistoryFirst {
                it?.let {
                    showWatchHistory(it)
                }
            }
        }, 1000)

    }

    private fun loadPages() =
        loadCachedCategories()?.takeIf { it.isNotEmpty() }?.let {
            // The cast assumes the parser returns an ArrayList; buildFragmentList and
            // splitCategories take that type.
            convertCategories(it as ArrayList<JCategoryBean>)
        }

    private fun getForceUpdateVersion(): Int =
        PreferenceStore.getOrCreate().getForceUpdate()?.version ?: 0

    /**
     * Any exception from reading or parsing the cached JSON becomes null, and setupMainPages
     * treats that the same as an empty cache.
     */
    private fun loadCachedCategories() = try {
        PreferenceStore.getOrCreate().getVideoTitleNew()
            .takeIf { !TextUtils.isEmpty(it) }
            ?.let { JsonListParser.parseCategoryList(it) }
    } catch (e: Exception) {
        null
    }

    private fun convertCategories(list: ArrayList<JCategoryBean>) = buildFragmentList(list)

    /**
     * Uses the first three groups from splitCategories for three HomeFragment tabs, then adds the
     * find and me tabs, five pages in all. Fewer than three groups would throw on indexing.
     */
    private fun buildFragmentList(list: ArrayList<JCategoryBean>): ArrayList<BaseFragment> {
        val groups = viewModel.splitCategories(list)
        val fragmentList = ArrayList<BaseFragment>()
        fragmentList.add(HomeFragment.newInstance(groups[0]))
        fragmentList.add(HomeFragment.newInstance(groups[1]))
        fragmentList.add(HomeFragment.newInstance(groups[2]))
        fragmentList.add(FindFragment.newInstance())
        fragmentList.add(MeFragment.Factory.create())
        return fragmentList
    }

    /**
     * Shows the loader, reads the first row of the "Update" table and spreads its fields into
     * PreferenceStore. It then shows any notice, builds the pages and offers an update, in that
     * order.
     */
    private fun checkForUpdate() {
        showLoading()
        val query = AVQuery<AVObject>("Update")
        updateDisposable = query.findInBackground()
            .subscribe({ rows ->
                hideLoading()
                Log.d("MainActivity", "获取数据成功：" + rows)
                // A null or empty result is handled like a network failure, so the user can retry
                // or leave.
                if (rows == null || rows.isEmpty()) {
                    showNetworkErrorDialog()
                    return@subscribe
                }
                val item = rows.get(0)
                val msg = item.getString("msg")
                val type = item.getInt("type")
                val packageName = item.getString("package_name")
                val prices = item.getString("pay_prices")
                val versionCode = item.getInt("app_code")
                val updateInterval = item.getInt("update_interval")
                val requestInterval = item.getInt("history_interval")
                val url = item.getString("jumpUrl")
                val limitScid = item.getString("limit_scid")
                val limitDcid = item.getString("limit_dcid")
                val title = item.getString("update_title")
                val blackCat = item.getString("black_class")
                val blackMov = item.getString("black_movie")
                val blackAr = item.getString("black_area")
                val adEnable = item.getInt("ad_enable")
                val notice = item.getString("notice")
                val sourceSort = item.getString("source_sort")
                val loginEnabled = item.getInt("show_login")

                // 更新本地配置
                val store = PreferenceStore.getOrCreate()
                store.setVideoSourceSort(sourceSort)
                store.setPakyPrice(prices)
                store.setLimitSid(limitScid)
                store.setLimitDid(limitDcid)
                store.setBlackClass(blackCat)
                store.setBlackMovie(blackMov)
                store.setBlackArea(blackAr)
                store.setUpdateInterval(updateInterval)
                store.setUploadInterval(requestInterval)
                // Integer flags from the server become booleans: any value above 0 means enabled,
                // while 0 or a negative value means disabled.
                store.setAdEnable(adEnable > 0)
                store.setShowLogin(loginEnabled > 0)
                // 处理公告、初始化页面并检查更新
                handleNotice(notice)
                // Runs on every successful query, including after a retry from the error dialog;
                // pages are built only here when a query was due.
                tabLayout?.let { setupMainPages(it) }
                showUpdateDialog(versionCode, title, msg, type, packageName, url)
            }, {
                hideLoading()
                showNetworkErrorDialog()
                Log.d("MainActivity", "获取数据失败：" + it.message)
            })
    }

    /**
     * Shows the blocking dialog from the saved ForceUpdateBean, filling an empty title, message or
     * package with defaults. Nothing appears when no bean is stored.
     */
    private fun showForceUpdateDialog() {
        PreferenceStore.getOrCreate().getForceUpdate()?.let {
            val updateTitle = if (TextUtils.isEmpty(it.title)) {
                CommonUtils2.getResString(R.string.kfnew_version_update)
            } else it.title
            val pkgName = if (TextUtils.isEmpty(it.packageName)) {
                packageName
            } else it.packageName
            val msg = if (TextUtils.isEmpty(it.message)) {
                CommonUtils2.getResString(R.string.kfupdate_title)
            } else it.message
            val jumpUrl = it.jumpUrl
            ConfirmDialogBuilder(
                this@KFMainActivityKF,
                updateTitle,
                msg,
                CommonUtils2.getResString(R.string.kfconfirm),
                CommonUtils2.getResString(R.string.kfsee_download),
                object : ConfirmDialogBuilder.Callback {
                    override fun onConfirm() {
                        // A non-empty jump URL wins; otherwise the app-market page for the stored
                        // package, or for this app's own package, is opened.
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            CommonUtils2.openUrl(jumpUrl)
                        } else CommonUtils2.openMarket(this@KFMainActivityKF, pkgName)
                    }

                    override fun onCancel() {
                        // Cancel on the forced dialog opens the download-detail route instead of
                        // dismissing the update.
                        ARouter.getInstance().build("/activity/download_detail").navigation()
                    }
                },
                false
            ).show()
        }
    }

    /**
     * Offers an update only when the remote app_code is above the installed code and type is not
     * 0. Type 2 also saves the details so that later launches block through showForceUpdateDialog.
     */
    private fun showUpdateDialog(
        versionCode: Int,
        title: String?,
        msg: String?,
        type: Int,
        pkgName: String?,
        jumpUrl: String?
    ) {
        // For example, remote 118 against installed 118 returns here, so equal versions never
        // prompt.
        if (versionCode <= CommonUtils2.getAppVersionCode(KFApp.instance)) {
            return
        }
        if (type == 0) {
            return
        }
        val msg = if (TextUtils.isEmpty(msg)) {
            CommonUtils2.getResString(R.string.kfupdate_title)
        } else msg
        val title = if (TextUtils.isEmpty(title)) {
            CommonUtils2.getResString(R.string.kfnew_version_update)
        } else title
        val storePackage = if (TextUtils.isEmpty(pkgName)) {
            packageName
        } else pkgName
        // Only type 2 saves the ForceUpdateBean and labels the second button for downloads; types
        // 1 and others get a plain cancel label.
        val btnCancel = if (type == 2) {
            ForceUpdateBean().apply {
                this.jumpUrl = jumpUrl
                this.title = title
                this.message = msg
                this.version = versionCode
                this.packageName = storePackage
                PreferenceStore.getOrCreate().setForceUpdate(this)
            }
            CommonUtils2.getResString(R.string.kfsee_download)
        } else {
            CommonUtils2.getResString(R.string.kfsearch_cancel)
        }
        ConfirmDialogBuilder(
            this@KFMainActivityKF,
            title,
            msg,
            CommonUtils2.getResString(R.string.kfconfirm),
            btnCancel,
            object : ConfirmDialogBuilder.Callback {
                override fun onConfirm() {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        CommonUtils2.openUrl(jumpUrl)
                    } else CommonUtils2.openMarket(this@KFMainActivityKF, storePackage)
                }

                override fun onCancel() {
                    // Cancel does nothing for non-forced types, so the user just continues with
                    // the pages already built.
                    if (type == 2) {
                        ARouter.getInstance().build("/activity/download_detail").navigation()
                    }
                }
            }, type == 1
        ).show()
    }

    /**
     * Called when the update query fails or returns no rows. One button opens download details and
     * closes this activity; the other re-runs checkForUpdate.
     */
    private fun showNetworkErrorDialog() {
        val dialog = MessageDialog.show(
            this@KFMainActivityKF,
            CommonUtils2.getResString(R.string.kfdialog_title),
            CommonUtils2.getResString(R.string.kfnet_error),
            CommonUtils2.getResString(R.string.kfsee_download),
            CommonUtils2.getResString(R.string.kfretry)
        )
        dialog.setOnOkButtonClickListener(object : OnDialogButtonClickListener {
            override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                ARouter.getInstance().build("/activity/download_detail").navigation()
                finish()
                return false
            }
        })
        dialog.setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
            override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                checkForUpdate()
                return false
            }
        })
    }


    override fun onBackPressed() {
        // A second press while the 1.5 s timer subscription is still live exits. In RxJava 2, the
        // timer's lambda subscriber reports disposed once it completes, so a later press starts a
        // new window.
        if (exitDisposable != null && exitDisposable?.isDisposed == false) {
            super.onBackPressed()
            exitDisposable?.dispose()
            exitDisposable = null
            // Runs after super.onBackPressed, so the process exit decision depends on download
            // state even though the activity is already finishing.
            checkActiveDownloads()
        } else {
            CommonUtils.showToast(getString(R.string.kfclick_exit))
            // The empty subscriber is needed only so that the disposable's state marks the exit
            // window.
            exitDisposable =
                Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {

                    }
        }
    }

    /**
     * Checks on an IO thread whether any ExoPlayer download is queued, downloading or restarting.
     * The whole process is exited only when none is, so active downloads keep the process alive.
     */
    private fun checkActiveDownloads() {
        Observable.create<Boolean> {
            val activeStatus = intArrayOf(
                Download.STATE_QUEUED, Download.STATE_DOWNLOADING,
                Download.STATE_RESTARTING
            )
            val list = DownloadCenter.getDownloadManager().currentDownloads
            // No current downloads counts as nothing active, which leads to System.exit.
            if (list.isNullOrEmpty()) {
                if (!it.isDisposed) {
                    it.onNext(false)
                }
                return@create
            }
            // True when at least one of the three active states appears among the current
            // downloads' states.
            val hasActive = activeStatus.toList()
                .filter {
                    list.any { current ->
                        it == current.state
                    }
                }.isNotEmpty()
            if (!it.isDisposed) {
                it.onNext(hasActive)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtils.logDebug("MainActivity->exitProcess=$it")
                if (!it) {
                    System.exit(0)
                }
            }, {
                LogUtils.logDebug("MainActivity->exitProcess error=$it")
            }).isDisposed
    }

    /**
     * Runtime permissions exist only from API 23 (M); below that the manifest grant is enough, so
     * nothing is requested.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1000
            )
        }

    }

    /**
     * Looks up the popup by its tag, so both the timed removal and a new popup clear an existing
     * one. commitAllowingStateLoss lets the delayed removal run even after state has been saved.
     */
    private fun removeWatchHistoryFragment() {
        supportFragmentManager.findFragmentByTag("fragment_watch_history")?.let {
            supportFragmentManager.beginTransaction().apply {
                remove(it)
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Removes any earlier popup first, so at most one fragment holds the "fragment_watch_history"
     * tag.
     */
    private fun showVideoDialog(entity: VideoEntity, onPlay: () -> Unit) {
        removeWatchHistoryFragment()
        PlayDialog.create(entity, onPlay).show(supportFragmentManager, "fragment_watch_history")
    }

    private fun showWatchHistory(entity: VideoEntity) {
        showVideoDialog(entity) {
            VideoPlayActivityKF.launch(entity.vod_id)
        }

        // Closes the history popup four seconds after it is shown if the user has not acted on it.
        findViewById<KFHorizontalViewPager>(R.id.main_vp).postDelayed({
            removeWatchHistoryFragment()
        }, 4000)
    }

    /**
     * Expects the parsed notice to hold an id, a minimum app version and the message text, at
     * indexes 0 to 2. A non-numeric id or version makes toInt throw.
     */
    private fun handleNotice(notice: String?) {
        val list = viewModel.parseIdPair(notice)
        Log.d("MainActivity", "handleNoticeUI：isNullOrEmpty")
        if (list.isNullOrEmpty()) {
            Log.d("MainActivity", "handleNoticeUI：isNullOrEmpty，不弹出")
            return
        }
        val notifyId = list[0].trim().toInt()
        // An id the user has already acknowledged is never shown again; the id is stored only on
        // confirm.
        if (notifyId == PreferenceStore.getOrCreate().getNotificationId()) {
            Log.d("MainActivity", "handleNoticeUI：本地已经有通知，不弹出")
            return
        }
        val curVersion = CommonUtils2.getAppVersionCode(KFApp.instance)
        val noticeVersion = list[1].trim().toInt()
        // Shown only when the installed code is at least the notice's version; for example, notice
        // version 120 is hidden on 118 and shown on 120.
        if (curVersion >= noticeVersion) AlertDialogBuilder(
            this@KFMainActivityKF,
            CommonUtils2.getResString(R.string.kfnotice),
            list[2],
            CommonUtils2.getResString(R.string.kfi_know),
            null,
            object : AlertDialogBuilder.DialogCallback {
                override fun onConfirm() {
                    PreferenceStore.getOrCreate().setNotificationId(notifyId)
                    Log.d("MainActivity", "handleNoticeUI：onPositive")
                }

                override fun onCancel() {
                    Log.d("MainActivity", "handleNoticeUI：onNegative")
                }

            }).show()
        else {
            Log.d("MainActivity", "handleNoticeUI：版本号小于通知，不弹出")
        }
    }


    /**
     * Hands the base activity the loader view found in onCreate; it is null before setContentView
     * has run.
     */
    override fun getLoadingProgress(): KFLoadingProgress? {
        return loadingProgress
    }

    /**
     * Shows the same loader used by the update query while a purchase is in progress;
     * onPurchaseCompleted hides it.
     */
    override fun onPurchaseStarted() {
        super.onPurchaseStarted()
        loadingProgress?.show()
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        loadingProgress?.hide()
    }
}
