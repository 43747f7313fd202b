/*
 * Runs at most three downloads at once on top of an ExoPlayer DownloadManager. The download table
 * holds each task's state, and a URL-keyed pool holds the running set. User actions (addTask,
 * playOrPause, delete), ExoPlayer callbacks (onDownloadChanged) and the start-up path (start →
 * scanAndRestore → restoreDownloads) all fill freed slots from the rows returned by
 * findByStates(0). Each state change is written to the table and posted on EventBus as a
 * DownloadList. Stored states go from 0 (queued) to 2 when started, to 3 once ExoPlayer reports
 * downloading, then to 4 on completion or 5 on failure; 1 marks a user pause. A one-second timer
 * refreshes progress and speed for the UI, but only after setUiTimerEnabled(true).
 */
package com.jaldanix.pool.callback

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.jaldanix.pool.common.DownloadCenter
import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import com.jaldanix.pool.model.DownloadList
import com.jaldanix.pool.renderer.PoolConfig
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.util.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * The instance registers itself as the ExoPlayer listener when it is constructed, so completion
 * and failure events are handled only once getInstance has been called.
 */
class CommonDownloadManager : DownloadManager.Listener {
    companion object {
        private var instance: CommonDownloadManager? = null
        fun getInstance(): CommonDownloadManager {
            // Double-checked creation: the outer check skips the lock once the instance exists,
            // and the inner check under the lock stops two threads that both saw null from
            // creating two instances.
            return instance ?: synchronized(this) {
                instance ?: CommonDownloadManager().also { instance = it }
            }
        }

        /**
         * Fetched once, when the companion is first initialized, and shared by most methods;
         * collectProgress and scanAndRestore fetch the manager again from DownloadCenter instead.
         */
        private var downloadManager: DownloadManager = DownloadCenter.getDownloadManager()
    }

    /**
     * Running pool keyed by download URL. The LinkedHashMap keeps insertion order, which
     * playOrPause uses to evict the oldest entry. addTask, resumePending and playOrPause check its
     * size against three before adding; the completion, failure and pause paths add one entry
     * after removing one.
     */
    private var downloadingMap = linkedMapOf<String, DownloadEntity>()
    private val downloadDao = DownloadDb.getInstance().downloadDao()
    private var disposable: Disposable? = null
    /**
     * Set by restoreDownloads so that its restore runs at most once per instance.
     */
    private var resumed = false
    /**
     * While false, startUiTimer returns at once, so no progress timer runs.
     */
    private var uiTimerEnabled = false

    fun init(application: Application) {
        PoolConfig.init(application)
        DownloadDb.init(application)
    }

    init {
        downloadManager.addListener(this)
    }

    /**
     * The request id is treated as the download URL throughout the class, which is how the row is
     * found. The work is moved to the main thread through a one-item Observable, so the pool and
     * DAO updates for the event run there.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // A download without an id can't be matched to a row, so it is ignored.
        if (TextUtils.isEmpty(download.request.id)) {
            return
        }
        val disposable = Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val dao = DownloadDb.getInstance().downloadDao()
                dao.run {
                    val entity = findByUrl(download.request.id)
                    if (entity != null) {
                        // Only completion and failure change the row; any other state skips the
                        // when and just reposts the row unchanged.
                        when (download.state) {
                            Download.STATE_COMPLETED -> {
                                entity.state = 4
                                entity.bytesDownloaded = download.bytesDownloaded
                                // On completion the downloaded byte count is taken as the full
                                // content length.
                                entity.contentLength = download.bytesDownloaded
                                entity.percentDownloaded = download.percentDownloaded
                                downloadDao.update(entity)
                                // Removing the finished URL frees a slot, and the first queued row
                                // fills it at once; startUiTimer then restarts the timer if it is
                                // enabled.
                                downloadingMap.remove(entity.downloadUrl)
                                val pending = downloadDao.findByStates(0)
                                if (!pending.isNullOrEmpty()) {
                                    pending[0].let {
                                        downloadingMap[it.downloadUrl!!] = it
                                        startDownloadTask("onDownloadChanged", it)
                                        startUiTimer()
                                    }
                                }
                            }
                            Download.STATE_FAILED -> {
                                entity.state = 5
                                entity.bytesDownloaded = download.bytesDownloaded
                                entity.percentDownloaded = download.percentDownloaded
                                downloadDao.update(entity)
                                // A failure frees its slot as completion does, so the first pending
                                // row is started.
                                downloadingMap.remove(entity.downloadUrl)
                                val pending = downloadDao.findByStates(0)
                                if (!pending.isNullOrEmpty()) {
                                    pending[0].let {
                                        downloadingMap[it.downloadUrl!!] = it
                                        startDownloadTask("onDownloadChanged", it)
                                        startUiTimer()
                                    }
                                }
                            }
                        }
                        // Posted for every matched row, whatever the download state.
                        EventBus.getDefault().post(DownloadList(listOf(entity)))
                    }
                }
            }
        disposable.isDisposed
        Log.d(
            "CommonDownloadManager",
            "onDownloadChanged,download=${download.state},download.name=${download.request.data}"
        )
    }

    /**
     * Fills the free pool slots from rows returned by findByStates(0), then calls
     * startDownloadTask on every pool entry, including entries that were already running. A pool
     * of three or more is left alone.
     */
    @Synchronized
    fun resumePending() {
        val pending = downloadDao.findByStates(0)
        if (pending.isNullOrEmpty()) {
            return
        }
        when (downloadingMap.size) {
            0 -> {
                if (pending.size <= 3) {
                    pending.forEach {
                        downloadingMap[it.downloadUrl!!] = it
                    }
                } else {
                    downloadingMap[pending[0].downloadUrl!!] = pending[0]
                    downloadingMap[pending[1].downloadUrl!!] = pending[1]
                    downloadingMap[pending[2].downloadUrl!!] = pending[2]
                }
                downloadingMap.values.forEach {
                    startDownloadTask("resumeTask", it)
                }
                startUiTimer()
            }
            // Example: one entry running and five pending → pending[0] and pending[1] are added,
            // the pool reaches three, and all three are started.
            1 -> {
                if (pending.size <= 2) {
                    pending.forEach {
                        downloadingMap[it.downloadUrl!!] = it
                    }
                } else {
                    downloadingMap[pending[0].downloadUrl!!] = pending[0]
                    downloadingMap[pending[1].downloadUrl!!] = pending[1]
                }
                downloadingMap.values.forEach {
                    startDownloadTask("resumeTask", it)
                }
                startUiTimer()
            }
            // With two running only one slot is free: the single pending row is added, or else
            // just pending[0].
            2 -> {
                when (pending.size) {
                    1 -> {
                        pending.forEach {
                            downloadingMap[it.downloadUrl!!] = it
                        }
                    }
                    else -> {
                        downloadingMap[pending[0].downloadUrl!!] = pending[0]
                    }
                }
                downloadingMap.values.forEach {
                    startDownloadTask("resumeTask", it)
                }
                startUiTimer()
            }
        }
    }

    /**
     * The row is always inserted. It is started only when the pool has a free slot; otherwise it
     * is only stored, and it is picked up later only if findByStates(0) returns it.
     */
    @Synchronized
    fun addTask(downloadEntity: DownloadEntity) {
        DownloadDb.getInstance().downloadDao().insert(downloadEntity)

        //任务池未满 放入下载集合直接下载
        if (downloadingMap.size < 3) {
            downloadingMap[downloadEntity.downloadUrl!!] = downloadEntity
            startDownloadTask("insetTask", downloadEntity)
            startUiTimer()
        }
    }

    /**
     * Toggles a task. A task in the pool is paused (state 1) and its slot goes to the next queued
     * row. A task outside the pool is started, and when all three slots are taken the oldest pool
     * entry is first sent back to state 0.
     */
    @Synchronized
    fun playOrPause(downloadEntity: DownloadEntity) {
        when {
            downloadingMap.containsKey(downloadEntity.downloadUrl) -> {
                Log.d(
                    "CommonDownloadManager",
                    "--playOrPause已经在现在集合中，执行暂停" + downloadEntity.episodeName
                )
                // 直接执行暂停，暂停后执行下一个
                pauseAndStartNext(downloadEntity)
            }
            else -> {
                if (downloadingMap.size >= 3) {
                    // 拿到第一个任务暂停之
                    val first = downloadingMap.keys.elementAt(index = 0)
                    downloadingMap[first]?.let {
                        downloadingMap.remove(first)
                        pauseTask(it)
                    }
                }
                downloadingMap[downloadEntity.downloadUrl!!] = downloadEntity
                startDownloadTask("playOrPause", downloadEntity)
            }
        }
        // Called after either branch so the timer covers the new pool, if the timer is enabled.
        startUiTimer()
    }

    /**
     * The row is saved and posted as paused before the URL check. A row with no URL therefore
     * shows as paused but is neither stopped in ExoPlayer nor removed from the pool.
     */
    private fun pauseAndStartNext(downloadEntity: DownloadEntity) {
        downloadEntity.state = 1
        downloadDao.update(downloadEntity)
        EventBus.getDefault().post(DownloadList(listOf(downloadEntity)))
        Log.d(
            "CommonDownloadManager",
            "--playOrPause 执行暂停${downloadEntity.episodeName}"
        )
        val url = downloadEntity.downloadUrl
        if (TextUtils.isEmpty(url)) {
            return
        }
        // A non-zero stop reason makes ExoPlayer stop the download while keeping its data; 100 is
        // the reason used for every stop in this class.
        downloadManager.setStopReason(url, 100)
        downloadManager.downloadIndex.getDownload(url!!)?.apply {
            Log.d(
                "CommonDownloadManager",
                "--playOrPause 执行暂停后" + Util.fromUtf8Bytes(request.data) + "state= $state"
            )
        } ?: Log.d(
            "CommonDownloadManager",
            "--playOrPause 执行暂停后 download为null"
        )
        downloadEntity.downloadUrl ?: return
        downloadingMap.remove(downloadEntity.downloadUrl!!)
        // 需要执行下一个任务
        // 获取下一个 pending 任务
        val pending = downloadDao.findByStates(0)
        if (pending.isNullOrEmpty()) {
            Log.d(
                "CommonDownloadManager",
                "--playOrPause 执行暂停后 查找下一个任务 没有任务了"
            )
            return
        }
        // Only one queued row replaces the paused one. startUiTimer isn't called here; playOrPause
        // calls it afterward.
        val next = pending[0]
        Log.d(
            "CommonDownloadManager",
            "--playOrPause 执行暂停后 执行下一个任务name=${next.episodeName}"
        )
        // 以一个正常状态执行即可
        downloadingMap[next.downloadUrl!!] = next
        startDownloadTask("stopDownloadTask", next)
    }

    /**
     * The scan runs on a background scheduler, so the pool is rebuilt only after this method has
     * returned.
     */
    @Synchronized
    fun start() {
        // 任务重启：先把卡在中间态的修复为 UnStart，然后从队列拉起 3 个
        scanAndRestore()
    }

    /**
     * Used for eviction. The row goes back to state 0 rather than 1, so it rejoins the queue that
     * findByStates(0) draws from and can be restarted by later slot filling. The caller removes it
     * from the pool.
     */
    private fun pauseTask(downloadEntity: DownloadEntity) {
        // 对于已经在下载的任务，直接修改状态，通知界面
        Log.d("CommonDownloadManager", " downloadEntityT = ${downloadEntity.episodeName}")
        downloadEntity.state = 0
        downloadDao.update(downloadEntity)
        EventBus.getDefault().post(DownloadList(listOf(downloadEntity)))
        //从头结束该地址任务
        downloadManager.setStopReason(downloadEntity.downloadUrl, 100)
    }

    /**
     * A repeated call with the same value is ignored, so enabling twice doesn't restart the timer.
     */
    fun setUiTimerEnabled(enabled: Boolean) {
        if (uiTimerEnabled == enabled) return
        uiTimerEnabled = enabled
        if (uiTimerEnabled) {
            startUiTimer()
        } else {
            disposeTimer()
        }
    }

    /**
     * Any previous timer is disposed first, so at most one interval subscription runs. The first
     * tick fires immediately, then one fires every second on the main thread.
     */
    private fun startUiTimer() {
        if (!uiTimerEnabled) return
        disposeTimer()
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Rows in state 2 have been handed to the starter; each moves to 3 once the
                // download index reports STATE_DOWNLOADING for it.
                val downLoading = downloadDao.findByStates(2)
                val currentList = arrayListOf<DownloadEntity>()
                if (!downLoading.isNullOrEmpty()) {
                    val index = downloadManager.downloadIndex
                    downLoading.forEach { entity ->
                        val download = entity.downloadUrl?.let {
                            index.getDownload(it)
                        } ?: return@forEach
                        if (download.state == Download.STATE_DOWNLOADING) {
                            entity.state = 3
                        }
                        entity.bytesDownloaded = download.bytesDownloaded
                        entity.percentDownloaded = download.percentDownloaded
                        DownloadDb.getInstance().downloadDao().update(entity)
                        currentList.add(entity)
                    }
                }
                // collectProgress appends state-3 rows with fresh speed and progress, so one post
                // carries both groups.
                collectProgress(currentList)
                EventBus.getDefault().post(DownloadList(currentList))
                Log.d("CommonDownloadManager", "-startUiTimer计时器工作")
            }
    }

    private fun disposeTimer() {
        disposable?.run {
            dispose()
            disposable = null
        }
    }

    /**
     * Runs on each tick. First, any ExoPlayer download in STATE_DOWNLOADING whose row is in
     * neither state 2 nor 3 is removed from the pool and stopped, which keeps ExoPlayer in step
     * with the table. Then each state-3 row that matches an active download gets its speed, bytes
     * and percent updated and is added to currentList.
     */
    private fun collectProgress(currentList: ArrayList<DownloadEntity>) {

        val downloading = downloadDao.findByStates(3)
        // With no state-3 rows, or no active ExoPlayer downloads, the method returns before the
        // stop pass as well.
        if (downloading.isNullOrEmpty()) return
        val currentDownloads = DownloadCenter.getDownloadManager().currentDownloads
        if (currentDownloads.isNullOrEmpty()) return
        val downloadList = arrayListOf<Download>()
        for (temp in currentDownloads) {
            if (temp.state == Download.STATE_DOWNLOADING) {
                downloadList.add(temp)
            }
        }
        if (downloadList.isEmpty()) return
        downloadList.forEach {
            var row = downloadDao.findByUrl(it.request.id)
            if (row != null) {
                // A download with no row in the table isn't stopped here.
                if (row.state != 3 && row.state != 2
                ) {
                    downloadingMap.remove(it.request.id)
                    Log.d(
                        "CommonDownloadManager",
                        "downingTimer = ${row.episodeName},state=${row.state}"
                    )
                    downloadManager.setStopReason(it.request.id, 100)
                }
            }
            Log.d(
                "CommonDownloadManager",
                "downingTimer name=${Util.fromUtf8Bytes(it.request.data)}"
            )
        }

        downloadingMap.forEach {
            Log.d(
                "CommonDownloadManager",
                "downingTimer episodeName=${it.value.episodeName}"
            )
        }
        val nearlyDownloadList = downloadDao.findByStates(3, 2)
        if (!nearlyDownloadList.isNullOrEmpty()) {
            nearlyDownloadList.forEach {
                Log.d("CommonDownloadManager", "downingTimer it${it.episodeName}")
            }
        }
        downloading.forEachIndexed { _, row ->
            downloadList.forEachIndexed { num, download ->

                if (download.request.id == row.downloadUrl) {
                    Log.d("CommonDownloadManager", "downingTimer=${download.bytesDownloaded}")
                    // Speed is the byte difference since the last stored value. Ticks are one
                    // second apart, so it reads as bytes per second. Example: stored 1,000,000,
                    // now 1,300,000 → 300,000. When nothing has been stored yet, a random value
                    // from 153,600 up to but not including 256,000 is used.
                    row.speed =
                        if (row.bytesDownloaded > 0) {
                            download.bytesDownloaded - row.bytesDownloaded
                        } else {
                            (Math.random() * (100 * 1024) + 150 * 1024).toLong()
                        }
                    row.bytesDownloaded = download.bytesDownloaded
                    row.percentDownloaded = download.percentDownloaded
                    downloadDao.update(row)
                    currentList.add(row)
                }
            }
        }
    }

    // 为所有下载设置停止原因 100
    private fun stopAllDownloads() {
        downloadManager.setStopReason(null, 100)
    }

    /**
     * Rows left in state 2 or 3 are reset to 0 so they rejoin the queue. Then the first three rows
     * from findByStates(0) form the new pool.
     */
    private fun restoreDownloads() {
        // 防止重复执行
        if (resumed) return
        resumed = true
        //拿到所有下载中的任务
        val interrupted = downloadDao.findByStates(3, 2)
        if (!interrupted.isNullOrEmpty()) {
            //将所有下载中的任务状态设为 等待中；
            interrupted.forEach {
                it.state = 0
                downloadDao.update(it)
            }
        }
        val pending = downloadDao.findByStates(0)
        if (pending.isNullOrEmpty()) {
            return
        }
        // The pool is cleared, so entries added before the restore are dropped from it.
        downloadingMap.clear()
        if (pending.size <= 3) {
            pending.forEach {
                downloadingMap[it.downloadUrl!!] = it
            }
        } else {
            downloadingMap[pending[0].downloadUrl!!] = pending[0]
            downloadingMap[pending[1].downloadUrl!!] = pending[1]
            downloadingMap[pending[2].downloadUrl!!] = pending[2]
        }
        // Every ExoPlayer download gets stop reason 100 before the chosen rows are started, so
        // downloads outside the new pool are left stopped.
        stopAllDownloads()
        downloadingMap.values.forEach {
            startDownloadTask("resumeFirst", it)
        }
        startUiTimer()
    }

    /**
     * The table scan and the ExoPlayer cleanup run on the io scheduler. restoreDownloads then runs
     * on the main thread after both success and error, so a failed scan still rebuilds the pool.
     */
    private fun scanAndRestore() {
        Observable.create<Int> { emitter ->
            val entities = DownloadDb.getInstance().downloadDao().getAll()
            // Only non-empty URLs are kept; when two rows share a URL, the later one overwrites
            // the earlier.
            val urlSet = HashMap<String, DownloadEntity>()
            entities?.forEach { entity ->
                entity.downloadUrl?.let {
                    if (!TextUtils.isEmpty(it)) {
                        urlSet[it] = entity
                    }
                }
            }
            val manager = DownloadCenter.getDownloadManager()
            removeUnmatchedDownloads(manager, urlSet)
            if (!emitter.isDisposed) {
                emitter.onNext(1)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                restoreDownloads()
            }, {
                restoreDownloads()
            }).isDisposed
    }

    /**
     * Removes every download in the ExoPlayer index whose id has no row, together with its data;
     * the rows themselves aren't touched. The cursor is walked by position and closed after the
     * loop.
     */
    private fun removeUnmatchedDownloads(
        manager: DownloadManager,
        keepUrls: HashMap<String, DownloadEntity>
    ) {
        val index = manager.downloadIndex
        val cursor: DownloadCursor? = index.getDownloads()
        cursor?.run {
            val count = count
            for (i in 0 until count) {
                moveToPosition(i)
                val download = download ?: continue // 防止 null
                val id = download.request?.id ?: continue
                if (keepUrls[id] == null) {
                    manager.removeDownload(id)
                }
            }
            close()
        }
    }

    /**
     * Callers add the entity to the pool before calling; this method only marks the row as 2,
     * saves and posts it, and hands the name and URL to the starter. Success only logs, and later
     * progress comes from the timer and onDownloadChanged. Because onError calls this method again
     * for the next queued row, repeated errors walk down the queue one row at a time.
     */
    private fun startDownloadTask(
        tag: String,
        downloadEntity: DownloadEntity
    ) {
        Log.d(
            "CommonDownloadManager",
            "startDownloadTask 要缓存的" + downloadEntity.episodeName
        )
        downloadEntity.state = 2
        downloadDao.update(downloadEntity)
        EventBus.getDefault().post(DownloadList(listOf(downloadEntity)))
        DownloadCenter.getDownloadStarter().startDownload(
            downloadEntity.episodeName,
            downloadEntity.downloadUrl!!,
            object : DownloadCallback {
                override fun onSuccess() {
                    Log.d(
                        "CommonDownloadManager",
                        tag + " startDownloadTask 解析成功 " + downloadEntity.episodeName
                    )
                }

                override fun onError() {
                    Log.d(
                        "CommonDownloadManager",
                        tag + " startDownloadTask 解析失败 " + downloadEntity.episodeName
                    )
                    // On a parse error the entry leaves the pool and is marked 5, and the first
                    // pending task takes its slot.
                    downloadingMap.remove(downloadEntity.downloadUrl!!)
                    downloadEntity.state = 5
                    downloadDao.update(downloadEntity)
                    EventBus.getDefault().post(DownloadList(listOf(downloadEntity)))
                    val pending = downloadDao.findByStates(0)
                    if (!pending.isNullOrEmpty()) {
                        downloadingMap[pending[0].downloadUrl!!] = pending[0]
                        startDownloadTask(tag, pending[0])
                    }
                }
            })
    }

    /**
     * 删除下载的文件
     */
    fun delete(dataBean: DownloadEntity) {
        // The row is removed, then the ExoPlayer download and the pool entry when the URL is
        // non-empty. The freed slot isn't refilled here.
        downloadDao.delete(dataBean)
        if (!TextUtils.isEmpty(dataBean.downloadUrl)) {
            downloadManager.removeDownload(dataBean.downloadUrl!!)
            downloadingMap.remove(dataBean.downloadUrl!!)
        }
    }

    /**
     * 批量删除
     */
    fun deleteAll(dataBeans: ArrayList<DownloadEntity>) {
        // Each entity goes through delete, so no freed slot is refilled.
        dataBeans.forEach {
            delete(it)
        }
    }
}
