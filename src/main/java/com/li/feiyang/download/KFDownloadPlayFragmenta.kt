/*
 * Plays a downloaded video full screen, looking up its stored record by the URL from the intent
 * and handing the saved playProgress to the player. A URL list and starting index from the same
 * intent let the player's previous and next buttons step through items, and the current position
 * is written back to the database before each step and on every pause. When the user leaves the
 * screen, and a valid VIP has the preference on, the activity enters picture-in-picture. Leaving
 * that mode schedules a finish; if the activity is resumed by then, a flag makes onDestroy open
 * the download detail screen instead.
 */
package com.li.feiyang.download

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.billing.VipUtils
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.AppHelper
import com.live.videos.prefs.PreferenceStore
import com.net.jzplayer.PlayVideoView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

@Route(path = "/activity/download_play")
class KFDownloadPlayFragmenta : KFBaseActivity() {
    /**
     * URL of the item now playing; saveProgress uses it to choose which record to update.
     */
    private var playPath: String? = null
    private var currentIndex: Int = 0
    private var downloadList: ArrayList<String>? = null
    /**
     * True between onResume and onPause; read by the timer that runs after picture-in-picture
     * ends.
     */
    private var resumed: Boolean = false
    /**
     * Set when that timer fires while the activity is resumed, and cleared in onDestroy when it is
     * acted on.
     */
    private var pendingFinish: Boolean = false

    private fun setupPlayer() {
        playPath = intent.getStringExtra("key_download_play")
        downloadList = intent.getStringArrayListExtra("key_download_list")
        // The index defaults to 0 and is taken as given, without checking that it matches
        // playPath's place in the list.
        currentIndex = intent.getIntExtra("key_download_position", 0)
        // A null or empty path closes the screen; the return is needed because finish() does not
        // stop this method.
        if (TextUtils.isEmpty(this.playPath)) {
            CommonUtils.showToast(getString(R.string.kfdownload_error_play))
            finish()
            return
        }
        // The record supplies the URL passed to the player, the saved position and the title
        // parts.
        val downloadEntity = DownloadDb.getInstance().downloadDao().findByUrl(this.playPath!!)
        if (downloadEntity == null) {
            CommonUtils.showToast(getString(R.string.kfdownload_error_play))
            finish()
            return
        }
        val title = buildTitle(downloadEntity) ?: ""
        val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
        videoPlayer.playUrlLazy(downloadEntity.downloadUrl, title, downloadEntity.playProgress)
        videoPlayer.setFullScreen()
        videoPlayer.startPlayback()
        // Only two callbacks are used: onPrevious steps to the previous item and onNext to the
        // next; the other two do nothing.
        videoPlayer.setMoreClickListener(object : PlayVideoView.MoreClickListener {
            override fun onPrevious() {
                Log.d("DownloadPlay", "onPreClick() called")
                moveToPrevious()
            }

            override fun onShare() {
            }

            override fun onNext() {
                Log.d("DownloadPlay", "onNextClick() called")
                moveToNext()
            }

            override fun onDownload(i: Int) {
            }
        })
    }

    private fun moveToNext(): Boolean {
        // A null or empty list makes next a no-op; every path returns true.
        if (downloadList.isNullOrEmpty()) {
            return true
        }

        // The index changes only when the next one is in range, so with 3 items a next press at
        // index 2 plays nothing and leaves it at 2.
        val size: Int = downloadList!!.size
        val nextIndex: Int = currentIndex + 1
        if (nextIndex in 0 until size) {
            // Saving before the index and playPath change writes the position to the item being
            // left; in the other order it would be stored under the new item.
            saveProgress()
            currentIndex = nextIndex
            val downloadPlayUrl: String = downloadList!![currentIndex]
            playPath = downloadPlayUrl
            playPath(downloadPlayUrl)
        }
        return true
    }

    private fun moveToPrevious(): Boolean {
        if (downloadList.isNullOrEmpty()) {
            return true
        }
        val size: Int = downloadList!!.size
        // At index 0 the previous index is -1, which is out of range, so nothing is saved or
        // played.
        val previousIndex: Int = currentIndex - 1
        if (previousIndex in 0 until size) {
            saveProgress()
            currentIndex = previousIndex
            val downloadPlayUrl: String = downloadList!![currentIndex]
            playPath = downloadPlayUrl
            playPath(downloadPlayUrl)
        }
        return true
    }

    /**
     * Loads and starts the given URL; if it is empty or has no record nothing plays, although the
     * caller has already moved the index and playPath.
     */
    private fun playPath(playPath: String?) {
        if (TextUtils.isEmpty(playPath)) {
            return
        }
        val downloadEntity = DownloadDb.getInstance().downloadDao().findByUrl(playPath!!)
        if (downloadEntity != null) {
            val title = buildTitle(downloadEntity) ?: ""
            val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
            videoPlayer.playUrlLazy(downloadEntity.downloadUrl, title, downloadEntity.playProgress)
            videoPlayer.setFullScreen()
            videoPlayer.startPlayback()
        }
    }

    /**
     * Reads the player's current position and stores it on the record for playPath; with no path
     * or no record nothing is written.
     */
    private fun saveProgress() {
        if (TextUtils.isEmpty(this.playPath)) {
            return
        }
        val downloadDao = DownloadDb.getInstance().downloadDao()
        val downloadEntity = downloadDao.findByUrl(this.playPath!!)
        if (downloadEntity != null) {

            val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
            downloadEntity.playProgress = videoPlayer.getCurrentProgress()
            downloadDao.update(downloadEntity)
        }
    }

    /**
     * Joins the names with no separator: videoName "Show" and episodeName "E02" give "ShowE02",
     * one null gives the other alone, and both null give "".
     */
    private final fun buildTitle(downloadEntity: DownloadEntity): String? {
        return if (downloadEntity.videoName == null) {
            if (downloadEntity.episodeName == null) "" else downloadEntity.episodeName
        } else {
            if (downloadEntity.episodeName == null) downloadEntity.videoName else downloadEntity.videoName + downloadEntity.episodeName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // 隐藏APP标题
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //设置全屏
        setContentView(R.layout.activity_download_play)
        AppHelper.setImmersive(this, true)
        // Runs after setContentView because it looks up the player view.
        setupPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
        videoPlayer.destroy()
        // Handles the deferred case from the picture-in-picture exit timer.
        if (pendingFinish) {
            pendingFinish = false
            ARouter.getInstance().build("/activity/download_detail").navigation()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Saves first so the position stored is the one shown just before playback pauses.
        saveProgress()

        val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
        videoPlayer.pause()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // On entering picture-in-picture the controller is shown but its controls are paused, and
        // playback continues.
        if (isInPictureInPictureMode) {
            val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
            videoPlayer.showController()
            videoPlayer.pauseController()
            videoPlayer.resume()
        } else {
            val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
            videoPlayer.onPause()
            videoPlayer.togglePlayPause()
            // After 300 ms the activity closes if it is not resumed; otherwise the close is turned
            // into the pendingFinish navigation in onDestroy.
            Flowable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!resumed) {
                        this@KFDownloadPlayFragmenta.finish()
                    } else {
                        pendingFinish = true
                    }
                }, { })
                .isDisposed
        }
    }

    override fun onRestart() {
        super.onRestart()
        AppHelper.setImmersive(this, true)
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
        videoPlayer.resume()
    }

    /**
     * Picture-in-picture needs API 26 or later, the system feature, and a valid VIP with the
     * preference on; in every other case the video is just paused.
     */
    override fun onUserLeaveHint() {
        var enablePPK = false
        if (VipUtils.isVipValid()) {
            enablePPK = PreferenceStore.getOrCreate().isPpkModel()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            && enablePPK
        ) {
            val params = PictureInPictureParams.Builder()
            // Requests a 16:9 window; a failure to enter is only printed.
            params.setAspectRatio(Rational(16, 9))
            try {
                enterPictureInPictureMode(params.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Pause your media here
            val videoPlayer = findViewById<PlayVideoView>(R.id.videoPlayer_download)
            videoPlayer.pause()
        }
    }

    /**
     * Returns null, so no loading indicator is given for this screen.
     */
    override fun getLoadingProgress(): KFLoadingProgress? {
        return null
    }
}
