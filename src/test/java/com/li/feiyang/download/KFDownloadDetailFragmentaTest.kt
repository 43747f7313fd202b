/*
 * Exercises downloads end to end: the download choice on the detail screen,
 * CommonDownloadManager's task pool over DownloadCenter's download manager, the hub screen
 * KFDownloadDetailFragmenta, offline playback, and the restore that runs when the main screen
 * starts. Rows in DownloadDb are checked by their numeric state. pump keeps the download service
 * running alongside the main looper while it waits. opened consumes the started-activity intents
 * in order, so each test takes screens in the sequence the app opened them.
 */
package com.li.feiyang.download

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.gson.Gson
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.common.DownloadCenter
import com.jaldanix.pool.common.KFCommonNetService
import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.detail.VideoPlayActivityKF
import com.li.feiyang.login.KFLoginActivityKF
import com.live.videos.config.ServerConfig
import com.live.videos.prefs.PreferenceStore
import com.net.jzplayer.PlayVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

/** Choosing episodes, the download engine, the hub, offline playback, and the pool and restore rules beneath. */
@RunWith(RobolectricTestRunner::class)
class KFDownloadDetailFragmentaTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so the dao is looked up on each use after setUp has run rather
     * than when the test instance is built.
     */
    private val dao get() = DownloadDb.getInstance().downloadDao()
    private lateinit var episodes: List<String>

    @Before
    fun setUp() {
        StubServers.start()
        Host.freshProcess()
        PreferenceStore.getOrCreate().setVideoTitleNew(Gson().toJson(CategoryUtils.getCategories()))
    }

    /** Pays for VIP, as only a test's own call may. */
    private fun payVip() = PreferenceStore.getOrCreate().run {
        setEmail("vip@example.com")
        setPwd("secret")
        // Sets the VIP time one day (86,400 s) past now, counted in seconds.
        setVideoTimeNew(System.currentTimeMillis() / 1000 + 86_400)
    }

    /** Lets the main looper and the download service run until [done] holds. */
    private fun pump(done: () -> Boolean) {
        // Each settle round runs the download service once before checking done; the final assert
        // fails the test if the 60 s ran out first.
        Host.settle(seconds = 60) { Host.runDownloadService(); done() }
        assertTrue(done())
    }

    private fun state(url: String) = dao.findByUrl(url)?.state

    /** The next screen the app opened of class [cls], skipping others. */
    private fun opened(cls: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == cls.name }

    /** Opens a series' detail screen as its callers do, then its download choice with the download button. */
    private fun downloadChoice(): DownloadSelectDialog {
        VideoPlayActivityKF.launch(128, false)
        val detail = Robolectric.buildActivity(VideoPlayActivityKF::class.java, opened(VideoPlayActivityKF::class.java)).setup().get()
        Host.settle(seconds = 30) { detail.getSourceGroups().isNotEmpty() }
        // The URLs of the first source group's episodes, in order; tap(n) uses row n-1.
        episodes = detail.getSourceGroups()[0].map { it.url!! }
        detail.findViewById<View>(R.id.download_iv).performClick()
        var dialog: DownloadSelectDialog? = null
        Host.settle(seconds = 30) {
            // The dialog counts as ready once its episode grid has laid out at least one row.
            dialog = detail.supportFragmentManager.findFragmentByTag("download_select") as DownloadSelectDialog?
            (dialog?.view?.findViewById<RecyclerView>(R.id.video_rv)?.childCount ?: 0) > 0
        }
        return dialog!!
    }

    /** Taps the numbered episodes in the download choice. */
    private fun DownloadSelectDialog.tap(vararg numbers: Int) {
        val grid = requireView().findViewById<RecyclerView>(R.id.video_rv)
        // Episode numbers start at 1, grid positions at 0.
        numbers.forEach { grid.findViewHolderForAdapterPosition(it - 1)!!.itemView.performClick() }
    }

    /** Opens the hub with the download choice's "my downloads". */
    private fun DownloadSelectDialog.openHub(): KFDownloadDetailFragmenta {
        requireView().findViewById<View>(R.id.my_download_tv).performClick()
        val hub = Robolectric.buildActivity(KFDownloadDetailFragmenta::class.java, opened(KFDownloadDetailFragmenta::class.java)).setup().get()
        Host.settle { (hub.findViewById<RecyclerView>(R.id.downloaded_rv)?.childCount ?: 0) > 0 }
        return hub
    }

    /** Taps a row of a list once it is laid out. */
    private fun RecyclerView.tapRow(position: Int) {
        Host.settle { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theDownloadButtonQueuesTheFirstFreeEpisodeAndASecondAsksForLogin() {
        val choice = downloadChoice()
        // Opening the choice also starts KFDownloadVideoTipsActivityKF, which is taken off the
        // queue here so that later opened calls look past it.
        opened(KFDownloadVideoTipsActivityKF::class.java)

        choice.tap(1)
        Host.settle { shadowOf(app).peekNextStartedService() != null }
        // The first episode gets a row in state 2, and KFCommonNetService is started.
        assertEquals(2, state(episodes[0]))
        assertEquals(KFCommonNetService::class.java.name, shadowOf(app).peekNextStartedService().component!!.className)

        choice.tap(2)
        // Without VIP the second episode gets no row, and the login screen opens instead.
        assertNull(state(episodes[1]))
        opened(KFLoginActivityKF::class.java)
    }

    @Test
    fun aChosenEpisodeDownloadsAndOfFiveTasksThreeRunAndTheRestFollow() {
        Host.network(wifi = true)
        val choice = downloadChoice()
        choice.tap(1)
        pump { state(episodes[0]) == 4 }
        // The cached bytes for the first URL must equal the content length recorded on its row.
        val cached = DownloadCenter.cache!!.getCachedBytes(episodes[0], 0, Long.MAX_VALUE)
        assertTrue(cached > 0)
        assertEquals(dao.findByUrl(episodes[0])!!.contentLength, cached)

        payVip()
        choice.tap(2, 3, 4, 5, 6)
        // Five tasks added at once: the first three get 2 and the last two get 0, yet all five
        // reach 4.
        assertEquals(listOf(2, 2, 2, 0, 0), episodes.subList(1, 6).map { state(it) })
        pump { episodes.subList(1, 6).all { state(it) == 4 } }
    }

    @Test
    fun theHubGroupsFinishedEpisodesListsOnlyUnfinishedOnesAndATapPausesAndResumes() {
        payVip()
        Host.network(wifi = true)
        val choice = downloadChoice()
        choice.tap(1, 2)
        pump { state(episodes[0]) == 4 && state(episodes[1]) == 4 }
        // With wifi left unvalidated, as the test arranges it, episode 3 is expected to stay in
        // the downloading list.
        Host.network(wifi = true, validated = false)
        choice.tap(3)
        pump { DownloadCenter.getDownloadManager().currentDownloads.any { it.request.id == episodes[2] } }

        val hub = choice.openHub()
        // The two finished episodes of the same video show as a single row.
        assertEquals(1, hub.findViewById<RecyclerView>(R.id.downloaded_rv).adapter!!.itemCount)
        hub.findViewById<View>(R.id.downloading_rl).performClick()
        Host.settle { (hub.findViewById<RecyclerView>(R.id.downloading_rv)?.childCount ?: 0) > 0 }
        val inProgress = hub.findViewById<RecyclerView>(R.id.downloading_rv)
        assertEquals(1, inProgress.adapter!!.itemCount)

        inProgress.tapRow(0)
        // Tapping the unfinished row flips its state from 2 to 1, and a second tap sets it back to
        // 2.
        assertEquals(1, state(episodes[2]))
        inProgress.tapRow(0)
        assertEquals(2, state(episodes[2]))
        Host.network(wifi = true)
        pump { state(episodes[2]) == 4 }
        // Once episode 3 reaches 4, the downloading list has nothing left and shows empty_ll.
        Host.settle { hub.findViewById<View>(R.id.empty_ll).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.empty_ll).visibility)
    }

    @Test
    fun aStoredEpisodePlaysWithTheServersStoppedAndItsProgressIsSaved() {
        Host.network(wifi = true)
        val choice = downloadChoice()
        choice.tap(1)
        pump { state(episodes[0]) == 4 }
        // With the servers stopped, playback can only come from the stored file.
        StubServers.stop()

        val hub = choice.openHub()
        hub.findViewById<RecyclerView>(R.id.downloaded_rv).tapRow(0)
        // The downloaded row opens the video's finished episodes, and the first of them starts
        // KFDownloadPlayFragmenta.
        Host.settle { (hub.findViewById<RecyclerView>(R.id.finish_rv)?.childCount ?: 0) > 0 }
        hub.findViewById<RecyclerView>(R.id.finish_rv).tapRow(0)
        val play = Robolectric.buildActivity(KFDownloadPlayFragmenta::class.java, opened(KFDownloadPlayFragmenta::class.java)).setup()
        val player = play.get().findViewById<PlayVideoView>(R.id.videoPlayer_download)
        Host.play { player.getCurrentProgress() >= 1000 }
        play.pause()
        // The progress is read from the row after pause, which is where the test expects it
        // written.
        assertTrue(dao.findByUrl(episodes[0])!!.playProgress >= 1000)
    }

    private fun entity(url: String) = DownloadEntity().apply {
        // For example, the URL ending "v128-1-3.mp4" gets that as its episodeName.
        downloadUrl = url; videoId = 128; videoName = "长街烟火"; episodeName = url.substringAfterLast('/'); sourceWebUrl = "source_ok"
    }

    @Test
    fun aPausedTaskGivesItsPlaceToTheFirstWaitingOneAndEachEndStartsTheNext() {
        // Unvalidated wifi, so the tasks are expected to stay unfinished while the pool is
        // checked.
        Host.network(wifi = true, validated = false)
        val urls = (1..5).map { ServerConfig.getBaseUrl() + "media/v128-1-$it.mp4" }
        val rows = urls.map { entity(it) }
        val manager = CommonDownloadManager.getInstance()
        rows.forEach { manager.addTask(it) }
        assertEquals(listOf(2, 2, 2, 0, 0), urls.map { state(it) })
        pump { DownloadCenter.getDownloadManager().currentDownloads.size == 3 }

        manager.playOrPause(rows[0])
        // Pausing row 0 sets it to 1 and moves the first waiting row, 3, from 0 to 2; the manager
        // then holds four downloads, the paused one included.
        assertEquals(listOf(1, 2, 2, 2, 0), urls.map { state(it) })
        pump { DownloadCenter.getDownloadManager().currentDownloads.size == 4 }
        manager.playOrPause(rows[4])
        // Starting the waiting row 4 sets it to 2 and sends row 1, the first running one, back to
        // 0, so three rows stay at 2; the manager now holds all five.
        assertEquals(listOf(1, 0, 2, 2, 2), urls.map { state(it) })
        pump { DownloadCenter.getDownloadManager().currentDownloads.size == 5 }

        Host.network(wifi = true)
        pump { urls.drop(1).all { state(it) == 4 } }
        // Once the network is validated, rows 1 to 4 reach 4, including the row sent back, while
        // the paused row 0 stays at 1.
        assertEquals(1, state(urls[0]))
    }

    @Test
    fun failedTasksLeaveThePoolAndTheWaitingOneStarts() {
        Host.network(wifi = true)
        // Three .mkv tasks fill the pool and the .mp4 waits; the URLs run from "...-1.mkv" to
        // "...-4.mp4".
        val urls = listOf("mkv", "mkv", "mkv", "mp4").mapIndexed { i, ext -> ServerConfig.getBaseUrl() + "media/v128-1-${i + 1}.$ext" }
        urls.forEach { CommonDownloadManager.getInstance().addTask(entity(it)) }
        assertEquals(listOf(2, 2, 2, 0), urls.map { state(it) })
        // The three .mkv rows must end at 5, and the waiting .mp4 must start and reach 4.
        pump { urls.take(3).all { state(it) == 5 } && state(urls[3]) == 4 }
    }

    @Test
    fun launchRestartsInterruptedRowsUpToThreeAndDropsDownloadsWithoutARow() {
        val urls = (1..5).map { ServerConfig.getBaseUrl() + "media/v128-1-$it.mp4" }
        // Rows for episodes 1 to 5 start in states 3, 2, 0, 0 and 4.
        urls.zip(listOf(3, 2, 0, 0, 4)).forEach { (url, state) -> dao.insert(entity(url).also { it.state = state }) }
        val manager = DownloadCenter.getDownloadManager()
        // A download with no matching row; addDownload's second argument is a non-zero stop
        // reason, so the download is added stopped.
        manager.addDownload(DownloadRequest.Builder("orphan", Uri.parse(urls[0] + "?orphan")).build(), 100)
        Host.settle { manager.downloadIndex.getDownload("orphan") != null }

        PreferenceStore.getOrCreate().scheduleUpdateRequest()
        Robolectric.buildActivity(KFMainActivityKF::class.java).setup()
        pump { manager.downloadIndex.getDownload("orphan") == null && state(urls[2]) == 2 }
        // The rows in states 3 and 2 come back as 2, and the first row in 0 fills the third place;
        // the second 0 row stays waiting and the row in 4 is untouched.
        assertEquals(listOf(2, 2, 2, 0, 4), urls.map { state(it) })
    }
}
