/*
 * Runs the ExoPlayer DownloadService that executes downloads from DownloadCenter's manager and
 * keeps a foreground progress notification up. The notification shows at most the first download
 * in the downloading state, with a title looked up in DownloadDb by request id. Tapping it
 * broadcasts to KFBootReceiver. onCreate builds the notification helper that
 * getForegroundNotification depends on, and onStartCommand posts a placeholder foreground
 * notification on API 26 and above.
 */
package com.jaldanix.pool.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.jaldanix.pool.R
import com.jaldanix.pool.db.DownloadDb
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.Util

/**
 * Notification id 1, refreshed every 1000 ms, on the download_channel channel.
 */
class KFCommonNetService : DownloadService(FOREGROUND_NOTIFICATION_ID, 1000L, CHANNEL_ID, R.string.exo_download_notification_channel_name) {
    private var notificationHelper: DownloadNotificationHelper? = null

    override fun getScheduler(): PlatformScheduler? {
        return if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) PlatformScheduler(this, JOB_ID) else null
    }

    override fun getDownloadManager(): DownloadManager {
        return DownloadCenter.getDownloadManager()
    }

    override fun getForegroundNotification(downloads: List<Download>): Notification {
        val downloadingList: MutableList<Download> = ArrayList()
        for (download in downloads) {
            // Downloads in any other state, such as queued or completed, are left out.
            if (download.state == Download.STATE_DOWNLOADING)
                downloadingList.add(download)
        }
        if (downloadingList.isEmpty()) {
            downloadingList.clear()
        } else {
            // Trims the list to the first downloading entry, so two active downloads show the
            // progress of only one.
            val list = ArrayList<Download>()
            list.add(downloadingList[0])
            downloadingList.clear()
            downloadingList.addAll(list)
        }
        val intent = Intent()
        intent.setClass(this, KFBootReceiver::class.java)
        // FLAG_UPDATE_CURRENT reuses and updates an existing PendingIntent; a mutability flag such
        // as FLAG_IMMUTABLE is required from API 31.
        val mainIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        var contentTitle: String? = null
        if (downloadingList.isNotEmpty()) {
            val requestId = downloadingList[0].request.id
            val downloadEntity = DownloadDb.getInstance().downloadDao().findByUrl(requestId)
            // The title is videoName followed directly by episodeName. It is an empty string if no
            // entity matches, and null when nothing is downloading.
            contentTitle = if (downloadEntity != null) downloadEntity.videoName + downloadEntity.episodeName else ""
        }
        return notificationHelper!!.buildProgressNotification(this, R.drawable.download_icon, mainIntent, contentTitle, downloadingList)
    }

    override fun onCreate() {
        super.onCreate()
        // Must share CHANNEL_ID with the channel that onStartCommand creates.
        notificationHelper = DownloadNotificationHelper(this, CHANNEL_ID)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On API 26+ a service started in the foreground must call startForeground promptly. A
        // placeholder notification with FOREGROUND_NOTIFICATION_ID is shown before the base class
        // runs.
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
            val notification = Notification.Builder(applicationContext, CHANNEL_ID).build()
            startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val JOB_ID = 1
        private const val CHANNEL_ID = "download_channel"
    }
}
