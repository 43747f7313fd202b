/*
 * Shows one video's details and plays its episodes. The video is loaded by id through
 * VideoPlayViewModel, and showVideo then builds per-source episode groups from url1..url9,
 * restores the last watched source, episode and position from history, and starts playback.
 * switchSource, episode taps and the player's next, previous and complete callbacks all go through
 * playEpisode, which consults VipUtils and saves history before changing episode. The casting flag
 * is shared by the cast callbacks, the lifecycle methods and picture-in-picture, so the local
 * player resumes only while casting is false.
 */
package com.li.feiyang.detail

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.Rational
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.bean.PlayBean
import com.li.feiyang.bean.PlugEvent
import com.li.feiyang.billing.VipUtils
import com.li.feiyang.binding.ActivityDetailBinding
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.download.DownloadSelectDialog
import com.li.feiyang.download.VideoDesDialog
import com.li.feiyang.home.VideoCallback
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.KFApp
import com.live.videos.bean.KLoveEntity
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.PreferenceStore
import com.net.jzplayer.PlayVideoView
import com.yanbo.lib_screen.entity.RemoteItem
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.utils.VMDate
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Detail screen of one video: its information, the sources ("lines") and their episodes parsed from
 * url1..url9, the player, recommendations, favourite, feedback, downloads and casting to a TV.
 * Episodes from the VIP limit on are locked unless the VIP is valid.
 */
class VideoPlayActivityKF : KFBaseActivity() {

    companion object {
        private const val KEY_VOD_ID = "key_vod_id"
        private const val KEY_OPEN_DOWNLOAD = "key_open_download"

        /**
         * Opens the screen without the download dialog.
         */
        @JvmStatic
        fun launch(vodId: Int) {
            launch(vodId, false)
        }

        /**
         * openDownload opens the episode download dialog once the video has loaded.
         */
        @JvmStatic
        fun launch(vodId: Int, openDownload: Boolean) {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed for
            // startActivity to accept the intent.
            val context = KFApp.getInstance()
            val intent = Intent(context, VideoPlayActivityKF::class.java)
            intent.putExtra(KEY_VOD_ID, vodId)
            intent.putExtra(KEY_OPEN_DOWNLOAD, openDownload)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityDetailBinding
    private lateinit var viewModel: VideoPlayViewModel
    private lateinit var sourceAdapter: SourceAdapter
    private lateinit var playlistAdapter: PlaylistAdapter

    private var vodId = 0
    private var openDownload = false
    private var video: VideoEntity? = null

    /**
     * One list of episodes per source, in the configured source order; sources without episodes are
     * left out.
     */
    private val sourceGroups = ArrayList<ArrayList<PlayBean>>()
    /**
     * Position in sourceGroups, not the source number 1 to 9; that number is kept in each
     * PlayBean's sourceIndex.
     */
    private var sourcePosition = 0
    /**
     * Stays -1 until an episode has started, and saveHistory and onDeviceChosen do nothing while
     * it is out of range.
     */
    private var playIndex = -1
    /**
     * True between onResume and onPause. onReadyToPlay starts playback only while it is true, so a
     * video that finishes preparing in the background does not start.
     */
    private var resumed = false
    /**
     * Set when a TV is chosen and cleared in onShareEnd. While it is set, onResume does not resume
     * the local player, onReadyToPlay does not start it, and onUserLeaveHint does not enter
     * picture-in-picture.
     */
    private var casting = false

    /**
     * Shows the TV's play state and progress on the controller's cast bar.
     */
    private val castListener = object : PlayProgressListener {
        override fun onStateChanged(state: Int) {
            binding.videoPlayer.setControllerStatus(state)
        }

        override fun onProgress(position: Long, duration: Long, durationText: String, positionText: String) {
            binding.videoPlayer.setControllerProgress(position, duration)
        }
    }

    /**
     * Returns the same list object that buildSourceGroups fills, not a copy.
     */
    fun getSourceGroups(): ArrayList<ArrayList<PlayBean>> {
        return sourceGroups
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun getLoadingProgress(): KFLoadingProgress? = binding.loadingView

    override fun onBeforeInit() {
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = createViewModel(VideoPlayViewModel::class.java)
        // Falls back to 0 when the extra is missing, and that value is passed unchanged to
        // loadVideo.
        vodId = intent.getIntExtra(KEY_VOD_ID, 0)
        openDownload = intent.getBooleanExtra(KEY_OPEN_DOWNLOAD, false)
    }

    /**
     * The order matters: the adapters and player listeners must exist before loadVideo, because
     * its success callback calls showVideo, which uses all of them.
     */
    override fun onAfterInit() {
        initLists()
        initActions()
        initPlayer()
        loadVideo()
    }

    private fun initLists() {
        sourceAdapter = SourceAdapter { position -> switchSource(position) }
        binding.sourceRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.sourceRv.adapter = sourceAdapter

        // A tapped episode always starts from position 0, not from saved progress.
        playlistAdapter = PlaylistAdapter(-1) { _, position -> playEpisode(position, 0) }
        binding.playlistRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.playlistRv.adapter = playlistAdapter

        // Three recommendations per row; the adapter is set only once loadRecommend returns a
        // list.
        binding.recommendRv.layoutManager = GridLayoutManager(this, 3)
    }

    private fun initActions() {
        binding.desTv.setOnClickListener {
            video?.let { VideoDesDialog.create(it).show(supportFragmentManager, "video_des") }
        }
        binding.loveIv.setOnClickListener { toggleLove() }
        binding.downloadIv.setOnClickListener { showDownloadDialog() }
        binding.shareIv.setOnClickListener { shareApp() }
        binding.feedbackIv.setOnClickListener { sendFeedback() }
        // The PC download guide has no field in the binding, so its two views are looked up.
        val openGuide = View.OnClickListener { ARouter.getInstance().build("/activity/guide").navigation() }
        findViewById<View>(R.id.download_pc_iv).setOnClickListener(openGuide)
        findViewById<View>(R.id.download_pc_tv).setOnClickListener(openGuide)
    }

    private fun initPlayer() {
        val player = binding.videoPlayer
        player.onVideoReadyToPlayListener = object : PlayVideoView.OnVideoReadyToPlayListener {
            override fun onReadyToPlay() {
                if (resumed && !casting) {
                    binding.videoPlayer.startPlayback()
                }
            }
        }
        player.onVideoPrepareStopListener = object : PlayVideoView.OnVideoPrepareStopListener {
            override fun onPrepareStop(progress: Long) {
                // The player hands over its position when it is about to stop, and that position
                // is stored as history for the current episode.
                saveHistory(progress)
            }
        }
        player.onVideoCompleteListener = object : PlayVideoView.OnVideoCompleteListener {
            override fun onComplete(): Boolean {
                // The next episode starts by itself; after the last one the replay button shows.
                val list = currentEpisodes() ?: return false
                // For example, with 12 episodes, index 11 finishing gives 12, which is outside the
                // indices, so false is returned.
                if (playIndex + 1 in list.indices) {
                    playEpisode(playIndex + 1, 0)
                    return true
                }
                return false
            }
        }
        player.setMoreClickListener(object : PlayVideoView.MoreClickListener {
            // The controller's previous button.
            override fun onPrevious() {
                // At the first episode, index 0, nothing happens.
                if (playIndex - 1 >= 0) {
                    playEpisode(playIndex - 1, 0)
                }
            }

            // The share button of the more panel.
            override fun onShare() {
                shareApp()
            }

            // The controller's next button.
            override fun onNext() {
                val list = currentEpisodes() ?: return
                // At the last episode nothing happens; a source that has not loaded returns early.
                if (playIndex + 1 in list.indices) {
                    playEpisode(playIndex + 1, 0)
                }
            }

            // The download button of the more panel; the argument is the playing episode.
            override fun onDownload(index: Int) {
                showDownloadDialog()
            }
        })
        player.setShareTvListener(object : PlayVideoView.ShareTvListener {
            override fun onShareSeek(position: Int) {
                // The cast seek bar runs in seconds.
                DlnaController.getInstance().seekTo(position)
            }

            override fun onShareStart() {
                // Starts the Cling service, then shows the device picker; the chosen device
                // arrives later in onDeviceChosen.
                ClingManager.getInstance().startClingService()
                DeviceListFragment.newInstance().show(supportFragmentManager, "device_list")
            }

            override fun onSharePlayPause() {
                DlnaController.getInstance().togglePlayback()
            }

            override fun onShareEnd() {
                // Releases the remote playback and clears casting, then resumes the local player
                // that onDeviceChosen paused.
                DlnaController.getInstance().release()
                casting = false
                binding.videoPlayer.resume()
            }
        })
    }

    private fun loadVideo() {
        // The callbacks show the loader, hide it, deliver the entity and report an error. The
        // error message "timeError" opens the date settings dialog; any other message offers a
        // retry that calls loadVideo again.
        viewModel.loadVideo(vodId,
            { showLoading() },
            { hideLoading() },
            { entity -> showVideo(entity) },
            { msg ->
                hideLoading()
                if ("timeError" == msg) {
                    showDateSettingsDialog()
                } else {
                    showDataErrorDialog { loadVideo() }
                }
            })
    }

    private fun showVideo(entity: VideoEntity) {
        // The result can arrive after the screen has gone, in which case nothing is touched.
        if (!isAlive()) return
        video = entity
        hideLoading()
        binding.videoNameTv.text = entity.vod_name
        binding.yearTv.text = StringBuilder(getString(R.string.kfyear_mao)).append(entity.vod_year ?: "")
        binding.areaTv.text = entity.vod_area
        binding.directorTv.text = entity.vod_director
        binding.actorTv.text = StringBuilder(getString(R.string.kfactor_mao)).append(entity.vod_actor ?: "")
        binding.desTv.text = StringBuilder(getString(R.string.kfdes_mao)).append(entity.vod_content ?: "")
        updateLoveIcon()

        buildSourceGroups(entity)
        // One SourceItem per group, carrying the source number of its first episode. group[0]
        // exists because buildSourceGroups never adds an empty group.
        sourceAdapter.setList(sourceGroups.map { group -> SourceItem().also { it.index = group[0].sourceIndex } })

        // The last watch of this video picks the source, the episode and the position.
        val history = KAppDBNew.getDatabase().getHistoryDao().getHistory(entity.vod_id)
        var startIndex = 0
        var startProgress = 0L
        // history.sourceIndex is compared with sourceGroups.indices, so it is a position in the
        // ordered groups, the same value saveHistory stores as sourcePosition. A position that no
        // longer exists falls back to the first group, episode 0, with no progress.
        if (history != null && history.sourceIndex in sourceGroups.indices) {
            sourcePosition = history.sourceIndex
            startIndex = history.playIndex
            startProgress = history.progress
        } else {
            sourcePosition = 0
        }
        // With no playable source, nothing is selected or played, and showDownloadDialog later
        // shows an error toast.
        if (sourceGroups.isNotEmpty()) {
            sourceAdapter.selectedIndex = sourcePosition
            sourceAdapter.notifyDataSetChanged()
            showEpisodes()
            val list = sourceGroups[sourcePosition]
            // A stored episode outside the chosen group falls back to 0, but startProgress is
            // still passed. For example, episode 7 of a group that now has 5 episodes starts
            // episode 0 at the saved position.
            playEpisode(if (startIndex in list.indices) startIndex else 0, startProgress)
        }

        // Tapping a recommended video opens this screen again for its id as a new activity; a
        // failed load is ignored.
        viewModel.loadRecommend(entity.vod_cid, { list ->
            val adapter = RecommendAdapter(list)
            adapter.onItemClickListener = object : VideoCallback {
                override fun onVideoReady(video: VideoEntity?) {
                    video?.let { launch(it.vod_id) }
                }
            }
            binding.recommendRv.adapter = adapter
        }, { })

        // The flag is cleared first, so the dialog opens only once even if showVideo runs again
        // after a retry.
        if (openDownload) {
            openDownload = false
            showDownloadDialog()
        }
    }

    /**
     * Source k (1 to 9) is urlk. With the configured order switched on, its source ids come first,
     * the other sources after them in number order.
     */
    private fun buildSourceGroups(entity: VideoEntity) {
        // Cleared so that a repeated load does not append to the old groups.
        sourceGroups.clear()
        val urls = arrayOf(entity.url1, entity.url2, entity.url3, entity.url4, entity.url5,
            entity.url6, entity.url7, entity.url8, entity.url9)
        val order = ArrayList<Int>()
        // For example, configured ids [3, 11, 3, 1] give the order 3, 1, 2, 4, 5, 6, 7, 8, 9: 11
        // is out of range and the second 3 is a duplicate.
        if (PreferenceStore.getOrCreate().isFirstSourceEnabled()) {
            for (id in PreferenceStore.getOrCreate().getVideoSourceIds()) {
                if (id in 1..9 && !order.contains(id)) order.add(id)
            }
        }
        for (id in 1..9) {
            if (!order.contains(id)) order.add(id)
        }
        for (id in order) {
            // urls is zero-based, so source id k reads urls[k - 1].
            val episodes = parseEpisodes(entity, id, urls[id - 1])
            if (episodes.isNotEmpty()) {
                sourceGroups.add(episodes)
            }
        }
    }

    /**
     * A source's episodes are joined by '#'; each is "name$url", or only the url, in which case it
     * is named by its number.
     */
    private fun parseEpisodes(entity: VideoEntity, sourceId: Int, raw: String?): ArrayList<PlayBean> {
        val episodes = ArrayList<PlayBean>()
        if (TextUtils.isEmpty(raw)) return episodes
        // raw is non-null here, because TextUtils.isEmpty returns true for null.
        for (part in raw!!.split("#")) {
            val item = part.trim()
            if (item.isEmpty()) continue
            // For example, "Ep1$u1#u2#$" gives two episodes: "Ep1" with u1, then u2 named by the
            // number 2. The last part has an empty url and is skipped.
            val separator = item.indexOf('$')
            val url = if (separator >= 0) item.substring(separator + 1).trim() else item
            if (url.isEmpty()) continue
            // The test is > 0 rather than >= 0, so an item that starts with '$' gets an empty name
            // and is numbered instead.
            val name = if (separator > 0) item.substring(0, separator).trim() else ""
            episodes.add(PlayBean().apply {
                this.url = url
                videoSeries = if (name.isNotEmpty()) name else
                    getString(R.string.kfmovie_serial_pre) + (episodes.size + 1) + getString(R.string.kfmovie_serial_next)
                videoName = entity.vod_name
                vod_id = entity.vod_id
                vod_cid = entity.vod_cid
                coverPic = entity.vod_pic
                sourceIndex = sourceId
            })
        }
        return episodes
    }

    private fun currentEpisodes(): ArrayList<PlayBean>? {
        return if (sourcePosition in sourceGroups.indices) sourceGroups[sourcePosition] else null
    }

    /**
     * The first locked episode of the current source, or -1 when none is locked.
     */
    private fun lockIndex(): Int {
        val list = currentEpisodes() ?: return -1
        // A valid VIP unlocks everything, so findPlayIndex is consulted only when there is no
        // valid VIP.
        if (VipUtils.isVipValid()) return -1
        return VipUtils.findPlayIndex(video, list)
    }

    private fun showEpisodes() {
        val list = currentEpisodes() ?: return
        // The adapter gets the current lock index, -1 when nothing is locked, along with the new
        // source's list.
        playlistAdapter.updateSelectedIndex(lockIndex())
        playlistAdapter.setList(list)
    }

    private fun switchSource(position: Int) {
        // Tapping the current source, or a position outside the groups, does nothing.
        if (position !in sourceGroups.indices || position == sourcePosition) return
        // The position is read and saved before sourcePosition changes, so the history goes to the
        // old source. The new source continues the same episode index at that position when it has
        // the episode; otherwise it starts episode 0 at that position.
        val progress = binding.videoPlayer.getCurrentProgress()
        saveHistory(progress)
        sourcePosition = position
        showEpisodes()
        val list = sourceGroups[position]
        playEpisode(if (playIndex in list.indices) playIndex else 0, progress)
    }

    private fun playEpisode(position: Int, progress: Long) {
        // Nothing plays before the video has loaded.
        val entity = video ?: return
        val list = currentEpisodes() ?: return
        if (position !in list.indices) return
        // When VipUtils.canPlayEpisode returns true, the login or pay screen opens and playIndex
        // and the selection stay unchanged.
        if (VipUtils.canPlayEpisode(entity, list, position)) {
            showLoginOrPay()
            return
        }
        // History is saved only when the episode changes. saveHistory still sees the old playIndex
        // here, because playIndex is updated only afterwards.
        if (position != playIndex) {
            saveHistory(binding.videoPlayer.getCurrentProgress())
        }
        // Exactly one bean in the current list ends up selected.
        list.forEachIndexed { index, bean -> bean.isSelected = index == position }
        playlistAdapter.notifyDataSetChanged()
        playIndex = position
        val bean = list[position]
        binding.videoPlayer.playUrl(bean.url, episodeTitle(bean, list.size), progress, position)
    }

    private fun episodeTitle(bean: PlayBean, count: Int): String {
        val name = video?.vod_name ?: ""
        // With one episode the title is just the video name; with several, a space and the
        // episode's series name are appended.
        return if (count > 1) "$name ${bean.videoSeries ?: ""}" else name
    }

    /**
     * A locked episode needs a VIP: a complete account gets the pay dialog, anyone else the login.
     */
    private fun showLoginOrPay() {
        if (VipUtils.isAccountComplete()) {
            openDownloadFragment()
        } else {
            ARouter.getInstance().build("/activity/login").navigation()
        }
    }

    private fun saveHistory(progress: Long) {
        // Skipped until an episode has been chosen, so lifecycle calls before loading, such as
        // onPause, write no history.
        val list = currentEpisodes() ?: return
        if (playIndex !in list.indices) return
        viewModel.saveHistory(sourcePosition, playIndex, video, progress)
    }

    private fun showDownloadDialog() {
        if (sourceGroups.isEmpty()) {
            CommonUtils.showToast(getString(R.string.kfcurrent_movie_error))
            return
        }
        // The dialog gets sourcePosition, the index into sourceGroups.
        DownloadSelectDialog.create(sourcePosition).show(supportFragmentManager, "download_select")
    }

    private fun isLoved(): Boolean {
        // Queries the database on every call, keyed by vodId from the intent.
        return KAppDBNew.getDatabase().getLoveDao().getLove(vodId) != null
    }

    private fun updateLoveIcon() {
        binding.loveIv.setImageResource(if (isLoved()) R.drawable.collection_icon_solid else R.drawable.collection_icon_normal)
    }

    private fun toggleLove() {
        val entity = video ?: return
        val loveDao = KAppDBNew.getDatabase().getLoveDao()
        // Reads the database state again, so the toggle follows the stored favourite rather than
        // the icon.
        if (isLoved()) {
            loveDao.deleteLove(entity.vod_id)
        } else {
            loveDao.insertLove(KLoveEntity().apply {
                vod_id = entity.vod_id
                // Seconds since the epoch, stored as an Int.
                addTime = (System.currentTimeMillis() / 1000).toInt()
                vod_name = entity.vod_name
                vod_pic = entity.vod_pic
            })
        }
        updateLoveIcon()
    }

    private fun sendFeedback() {
        val entity = video ?: return
        // Only the video name is sent, or "" when it is null.
        viewModel.feedback(entity.vod_name ?: "",
            { CommonUtils.showToast(getString(R.string.kffeedback_success)) },
            { CommonUtils.showToast(getString(R.string.kferror_net)) })
    }

    private fun shareApp() {
        // The share text is filled in with the app name and this package name.
        CommonUtils.shareText(this, getString(R.string.kfapp_share), getString(R.string.kfshare_content),
            getString(R.string.kfapp_share_content, getString(R.string.app_name), packageName))
    }

    /**
     * A TV was chosen in DeviceListFragment: the playing episode goes to it and the local player
     * pauses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceChosen(label: LabelHolder) {
        // Nothing is cast when no episode is playing.
        val list = currentEpisodes() ?: return
        if (playIndex !in list.indices) return
        val bean = list[playIndex]
        // The value is divided by 1000 into seconds, and a duration that is unknown or not
        // positive becomes 0.
        val durationSeconds = binding.videoPlayer.getDuration() / 1000
        ClingManager.getInstance().remoteItem = RemoteItem(episodeTitle(bean, list.size), bean.url,
            VMDate.toTimeString(if (durationSeconds > 0) durationSeconds else 0))
        // Set before the local player pauses and the controller starts, so onResume and
        // onReadyToPlay do not restart local playback.
        casting = true
        binding.videoPlayer.pause()
        binding.videoPlayer.showControllerInfo(label.text, null)
        // The same castListener object is compared in onDestroy before the controller is
        // unregistered.
        DlnaController.getInstance().listener = castListener
        DlnaController.getInstance().register()
        DlnaController.getInstance().togglePlayback()
    }

    /**
     * Unplugged headphones (and the other "becoming noisy" cases) pause playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlugEvent(event: PlugEvent) {
        if (!event.isInsert) {
            binding.videoPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // A login or a purchase may have changed which episodes are locked.
        if (video != null) {
            playlistAdapter.updateSelectedIndex(lockIndex())
            playlistAdapter.notifyDataSetChanged()
        }
        // While casting, the local player stays paused.
        if (!casting) {
            binding.videoPlayer.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Progress is saved on every pause, including on entering picture-in-picture, where the
        // player keeps running instead of pausing.
        saveHistory(binding.videoPlayer.getCurrentProgress())
        if (!isInPictureInPictureModeCompat()) {
            binding.videoPlayer.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        // Also covers a picture-in-picture window that was closed.
        binding.videoPlayer.pause()
    }

    override fun onDestroy() {
        // A cast that is still running is released when the screen goes away.
        if (casting) {
            DlnaController.getInstance().release()
        }
        // The controller is shared; only the screen that cast last lets it go.
        if (DlnaController.getInstance().listener === castListener) {
            DlnaController.getInstance().listener = null
            DlnaController.getInstance().unregister()
        }
        // The player is destroyed before the activity's own teardown.
        binding.videoPlayer.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The player gets the back press first, and the screen closes only when handleBackPress
        // returns true.
        if (binding.videoPlayer.handleBackPress()) {
            super.onBackPressed()
        }
    }

    /**
     * Picture-in-picture, like the offline player: only with a valid VIP and the setting on;
     * otherwise leaving the screen pauses playback.
     */
    override fun onUserLeaveHint() {
        var enablePip = false
        // enablePip stays false without a valid VIP, so the setting is read only when the VIP is
        // valid.
        if (VipUtils.isVipValid()) {
            enablePip = PreferenceStore.getOrCreate().isPpkModel()
        }
        // PictureInPictureParams needs API 26 (O), and the device must also report the
        // picture-in-picture feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            && enablePip && !casting
        ) {
            val params = PictureInPictureParams.Builder()
            params.setAspectRatio(Rational(16, 9))
            // enterPictureInPictureMode can throw; the exception is printed, and the player is
            // left as it was.
            try {
                enterPictureInPictureMode(params.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.videoPlayer.pause()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // In picture-in-picture the controller is shown, its updates are paused and playback
        // resumes. On leaving, the player's onPause runs and then play/pause is toggled.
        if (isInPictureInPictureMode) {
            binding.videoPlayer.showController()
            binding.videoPlayer.pauseController()
            binding.videoPlayer.resume()
        } else {
            binding.videoPlayer.onPause()
            binding.videoPlayer.togglePlayPause()
        }
    }

    private fun isInPictureInPictureModeCompat(): Boolean {
        // isInPictureInPictureMode exists from API 24 (N), so older versions report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
    }
}
