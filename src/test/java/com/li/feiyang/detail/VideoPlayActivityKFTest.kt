/*
 * Opens VideoPlayActivityKF for stub videos 128, 129 and 101 and checks the detail fields, sources
 * and episodes, playback and history, feedback, downloads, casting and the detail cache rule. Each
 * screen is built from the intent that launch starts. The controller is kept in screen so that
 * tearDown can pause, stop and destroy it. Tests that play wait with Host.play on the seek bar's
 * progress. Episode URLs follow media/v128-<source>-<episode>.mp4 under ServerConfig's base URL,
 * which episodeUrl rebuilds for comparison.
 */
package com.li.feiyang.detail

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.Host
import com.li.feiyang.R
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.login.KFLoginActivityKF
import com.live.videos.bean.VideoEntity
import com.live.videos.config.ServerConfig
import com.live.videos.prefs.PreferenceStore
import com.net.jzplayer.ExoVideoView
import com.net.jzplayer.MoreFunView
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.ControlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.StubServers

/** The detail screen, playing an episode, feedback and the guide, casting, and the rules beneath them. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityKFTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = StubServers.content()
    /**
     * Held so tearDown can shut down whatever screen a test left open; a test that destroys its
     * own screen sets this to null to avoid a second destroy.
     */
    private var screen: ActivityController<VideoPlayActivityKF>? = null

    @Before
    fun setUp() {
        StubServers.start()
        content.reset()
        Host.freshProcess()
    }

    @After
    fun tearDown() {
        // The ?. chain skips teardown when no screen is held.
        screen?.pause()?.stop()?.destroy()
    }

    /** Opens the detail screen from the intent that VideoPlayActivityKF.launch builds, as its callers do. */
    private fun open(vodId: Int): VideoPlayActivityKF {
        VideoPlayActivityKF.launch(vodId)
        // nextStartedActivity hands over the intent that launch recorded, so the screen gets the
        // same extras its real callers send.
        screen = Robolectric.buildActivity(VideoPlayActivityKF::class.java, shadowOf(app).nextStartedActivity).setup()
        return screen!!.get()
    }

    /** Opens video 128 and waits for its first episode to play for a second. */
    private fun play128(): VideoPlayActivityKF {
        val activity = open(128)
        // The seek bar reaches 3000 when the clock shows 00:03, so its progress counts
        // milliseconds and 1000 here means one second played.
        Host.play { activity.progress() >= 1000 }
        return activity
    }

    private fun VideoPlayActivityKF.progress() = findViewById<SeekBar>(R.id.seekBar).progress

    private fun VideoPlayActivityKF.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun VideoPlayActivityKF.list(id: Int) = findViewById<RecyclerView>(id)

    /** Taps a row of a list, scrolled into view first as a user would. */
    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // The view holder stays null until the list has bound that position, so the tap waits for
        // it.
        Host.settle { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the work the click posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * For example, episodeUrl(2, 12) is the base URL plus "media/v128-2-12.mp4".
     */
    private fun episodeUrl(source: Int, episode: Int) = ServerConfig.getBaseUrl() + "media/v128-$source-$episode.mp4"

    @Test
    fun theDetailShowsItsFieldsSourcesEpisodesAndRecommendationsAndKeepsAFavourite() {
        val activity = open(128)
        Host.settle { activity.list(R.id.recommend_rv).adapter != null }

        assertEquals("长街烟火", activity.text(R.id.video_name_tv))
        assertEquals("刘长青", activity.text(R.id.director_tv))
        assertTrue(activity.text(R.id.actor_tv).endsWith("刘雨桐,马逸尘,叶知秋"))
        // The default source order puts url2 and url3 before url1.
        assertEquals(listOf(2, 3, 1), activity.getSourceGroups().map { it[0].sourceIndex })
        // Group 0 is source 2, so its entry at index 11 is episode 12 of source 2.
        assertEquals(episodeUrl(2, 12), activity.getSourceGroups()[0][11].url)
        assertEquals(3, activity.list(R.id.sourceRv).adapter!!.itemCount)
        // One row per episode of the first group.
        assertEquals(12, activity.list(R.id.playlist_rv).adapter!!.itemCount)
        assertTrue(activity.list(R.id.recommend_rv).adapter!!.itemCount > 0)

        val love = KAppDBNew.getDatabase().getLoveDao()
        // The first click stores a favourite row with the name, and the second click removes it.
        activity.findViewById<View>(R.id.love_iv).performClick()
        assertEquals("长街烟火", love.getLove(128)!!.vod_name)
        activity.findViewById<View>(R.id.love_iv).performClick()
        assertNull(love.getLove(128))
    }

    @Test
    fun anEpisodePlaysIsRecordedAndEpisodesPastTheFreeLimitAskForALogin() {
        PreferenceStore.getOrCreate().setLimitSid("12")
        val activity = play128()
        // The episode runs nine seconds, so three seconds in, the clock reads 00:03/00:09.
        Host.play { activity.progress() >= 3000 }
        assertTrue(activity.text(R.id.tv_video_time).startsWith("00:03/00:09"))

        tap(activity.list(R.id.sourceRv), 1)
        Host.play { activity.progress() >= 2000 }
        // The history row is read after pause, which is where the test expects playback to be
        // recorded; resume then brings the screen back for the locked-episode tap.
        screen!!.pause()
        val history = KAppDBNew.getDatabase().getHistoryDao().getHistory(128)!!
        // The expected source is the tapped row's position 1 and the expected episode its first,
        // with at least two seconds played.
        assertEquals(1, history.sourceIndex)
        assertEquals(0, history.playIndex)
        assertTrue(history.progress >= 2000)
        screen!!.resume()

        // 12 episodes with a limit on category 12: from the eighth on they are locked.
        tap(activity.list(R.id.playlist_rv), 7)
        // Position 7 is the eighth episode: instead of playing it, the screen starts
        // KFLoginActivityKF.
        assertEquals(KFLoginActivityKF::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSpeedPanelOpensAndShutsAndItsIconsReachTheLatestListener() {
        val panel = open(128).findViewById<MoreFunView>(R.id.moreController)
        // Each toggle flips the panel between VISIBLE and GONE.
        panel.toggle()
        assertEquals(View.VISIBLE, panel.visibility)
        panel.toggle()
        assertEquals(View.GONE, panel.visibility)

        val taps = mutableListOf<String>()
        // A new listener is handed in after the screen's own, and the clicks below must reach this
        // one, in click order.
        panel.setup("1.0倍", arrayOf("1.0倍"), object : MoreFunView.MoreFunListener {
            override fun onShareClick() { taps += "share" }
            override fun onDownloadClick() { taps += "download" }
            override fun onItemSelected(index: Int) {}
        })
        panel.findViewById<View>(R.id.more_download_iv).performClick()
        panel.findViewById<View>(R.id.more_share_iv).performClick()
        assertEquals(listOf("download", "share"), taps)
    }

    @Test
    fun aReleasedPlayerKeepsItsPositionForItsNextPlay() {
        val activity = play128()
        Host.play { activity.progress() >= 3000 }
        val video = activity.findViewById<ViewGroup>(R.id.videoPlayerContainer).getChildAt(0) as ExoVideoView
        // Releases the player and plays the same first episode of source 2 that play128 started;
        // it must resume at the kept three seconds instead of starting from zero.
        video.release()
        video.play(episodeUrl(2, 1))
        Host.play { video.isPrepared() }
        assertTrue(video.currentPosition >= 3000)
    }

    @Test
    fun anEpisodeThatFailsShowsTheErrorLayoutWhoseRetryPlays() {
        // While the stub fails media, the first play of 129 must show error_layout.
        content.failMedia(true)
        val activity = open(129)
        val error = activity.findViewById<View>(R.id.error_layout)
        Host.play { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        content.failMedia(false)
        // Once the stub serves media again, retry must hide the error layout and play for a
        // second.
        activity.findViewById<View>(R.id.retry_btn).performClick()
        Host.play { activity.progress() >= 1000 }
        assertEquals(View.GONE, error.visibility)
        assertTrue(activity.progress() >= 1000)
    }

    @Test
    fun feedbackReachesTheServerAndTheGuideAndDownloadChoiceOpen() {
        val activity = open(128)
        Host.settle { activity.getSourceGroups().isNotEmpty() }

        activity.findViewById<View>(R.id.feedback_iv).performClick()
        // The feedback post carries the detail's title; the success toast is awaited separately
        // after the request.
        Host.settle { content.feedbacks().isNotEmpty() }
        assertEquals("长街烟火", content.feedbacks()[0]["title"])
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.kffeedback_success), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.download_pc_iv).performClick()
        // The PC download icon starts KFPcDownGuildActivity, while the download icon shows a
        // dialog tagged "download_select".
        assertEquals(KFPcDownGuildActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.download_iv).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("download_select"))
    }

    @Test
    fun theEpisodeIsCastToTheTvWhoseProgressTheCastBarFollowsUntilExit() {
        val activity = play128()
        activity.findViewById<View>(R.id.share_tv_iv).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val devices = (activity.supportFragmentManager.findFragmentByTag("device_list") as DeviceListFragment)
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The device list fragment, tagged "device_list", offers exactly one device.
        assertEquals(1, devices.adapter!!.itemCount)
        tap(devices, 0)

        // The cast sends the episode that was playing, the first episode of source 2.
        assertEquals(episodeUrl(2, 1), ClingManager.getInstance().remoteItem.url)
        assertEquals(ControlManager.CastState.PLAYING, ControlManager.getInstance().state)
        val castBar = activity.findViewById<SeekBar>(R.id.seekBar_throw)
        // Unlike the local seek bar, the cast bar counts seconds: its max is 9 for the nine-second
        // episode, and 3 matches the clock's 00:03.
        Host.play { castBar.progress >= 3 }
        assertEquals(9, castBar.max)
        assertTrue(activity.text(R.id.tv_video_time_throw).startsWith("00:03/00:09"))

        activity.findViewById<View>(R.id.throw_exit_tv).performClick()
        // The state reaches STOPED only after the exit click's work has run, hence the settle.
        Host.settle { ControlManager.getInstance().state == ControlManager.CastState.STOPED }
        assertEquals(ControlManager.CastState.STOPED, ControlManager.getInstance().state)
    }

    @Test
    fun episodesAreSplitByHashNamedByDollarOrNumberAndEmptyPartsAndSourcesDropped() {
        val media = ServerConfig.getBaseUrl() + "media/"
        // Writes video 101 into the local database before the screen opens; category 5 is one the
        // cache test shows is not fetched again, so these sources stand.
        KAppDBNew.getDatabase().getVideoDao().updateVideo(VideoEntity().apply {
            vod_id = 101; vod_name = "烈火追击"; vod_cid = 5
            // "\$" is a literal dollar in a Kotlin string. Split on "#", the parts are "正片$a", "
            // ", "b", "空$ " and "$c". The blank part is dropped, "空$ " is dropped for its blank
            // URL, and "$c" has no name, so it gets a number.
            url1 = "正片\$${media}a.mp4# #${media}b.mp4#空\$ #\$${media}c.mp4"
            // An empty url2 yields no source group.
            url2 = ""
            url4 = "${media}d.mp4"
        })
        val activity = open(101)
        Host.settle { activity.getSourceGroups().isNotEmpty() }

        val groups = activity.getSourceGroups()
        // url4's group comes before url1's, and url2 is gone.
        assertEquals(listOf(4, 1), groups.map { it[0].sourceIndex })
        // Unnamed episodes are numbered by their position among the kept ones: b is third in the
        // split but becomes 第2集, and c becomes 第3集.
        assertEquals(listOf("正片", "第2集", "第3集"), groups[1].map { it.videoSeries })
        assertEquals(listOf("a", "b", "c").map { "$media$it.mp4" }, groups[1].map { it.url })
        // A URL with neither "#" nor "$" is a single episode named 第1集.
        assertEquals(listOf("第1集"), groups[0].map { it.videoSeries })
    }

    @Test
    fun aCachedDetailIsFetchedAgainOnlyWhenStaleAndOfASupportedCategory() {
        // The interval is detailInterval times 60, in the same seconds as now and updateTime.
        val interval = com.li.feiyang.billing.AppSettings.instance.detailInterval * 60
        val now = (System.currentTimeMillis() / 1000).toInt()
        fun shownName(vodId: Int, cid: Int, updated: Int): String {
            KAppDBNew.getDatabase().getVideoDao().updateVideo(VideoEntity().apply {
                vod_id = vodId; vod_name = "旧名"; vod_cid = cid; updateTime = updated
            })
            val activity = open(vodId)
            Host.settle { activity.text(R.id.video_name_tv).isNotEmpty() }
            // Destroys the screen and clears the field so the next call opens a fresh screen and
            // tearDown finds nothing left.
            screen!!.pause().stop().destroy()
            screen = null
            return activity.text(R.id.video_name_tv)
        }

        // Worked example: with a detailInterval of 30 the interval is 1800 s, so 128 updated
        // exactly 1800 s ago counts as stale and is fetched again, and the server's name replaces
        // "旧名".
        assertEquals("长街烟火", shownName(128, 12, now - interval))
        // 129 is 60 s short of the interval, so it keeps its cached name without a request.
        assertEquals("旧名", shownName(129, 12, now - interval + 60))
        // 101 is as old as possible, but its category 5 is not fetched again.
        assertEquals("旧名", shownName(101, 5, 0))
        // Exactly one detail request, for 128, is made across all three opens.
        assertEquals(listOf("128"), content.requests().filter { it["endpoint"] == "fetchDetailById3" }.map { it["params"] })
    }
}
