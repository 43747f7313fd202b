/*
 * Robolectric tests of the main screen, run against the stub servers. setUp gives each test the
 * state of a new process, a reset LeanCloud stub and a stored category list. Most tests then
 * either make the config check not due or edit the stub's Update row before start() creates the
 * activity. Host.settle lets the config answer arrive before pages and dialogs are checked. The
 * back-press tests catch System.exit with a SecurityManager, and the last tests cover the
 * last-watched tip and swiping between pages.
 */
package com.li.feiyang

import android.content.DialogInterface
import android.net.Uri
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.android.exoplayer2.offline.DownloadRequest
import com.jaldanix.pool.common.DownloadCenter
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.detail.VideoPlayActivityKF
import com.li.feiyang.widget.KFHorizontalViewPager
import com.live.videos.bean.ForceUpdateBean
import com.live.videos.config.ServerConfig
import com.live.videos.bean.KHistoryEntity
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServers

/** The remote config, the force-update gate and the main screen. */
@RunWith(RobolectricTestRunner::class)
class KFMainActivityKFTest {
    private val app = RuntimeEnvironment.getApplication()
    private val leanCloud = StubServers.leanCloud()
    private lateinit var store: PreferenceStore

    @Before
    fun setUp() {
        StubServers.start()
        // Tests edit rows, fail requests and count what arrived, so the stub is reset before the
        // app starts.
        leanCloud.reset()
        Host.freshProcess()
        store = PreferenceStore.getOrCreate()
        // The splash screen stores this list before it opens the main screen, and these tests
        // start the main screen directly, so the list is seeded here.
        store.setVideoTitleNew(Gson().toJson(CategoryUtils.getCategories()))
    }

    /**
     * setup() drives the activity through create, start and resume before returning.
     */
    private fun start(): ActivityController<KFMainActivityKF> =
        Robolectric.buildActivity(KFMainActivityKF::class.java).setup()

    private fun pager(activity: KFMainActivityKF) = activity.findViewById<ViewPager>(R.id.main_vp)

    /**
     * Edits the first Update row and puts it back. This must come before start() for the startup
     * check to receive the change.
     */
    private fun updateRow(change: JsonObject.() -> Unit) {
        val row = leanCloud.rows("Update")[0]
        row.change()
        leanCloud.put("Update", row)
    }

    private fun androidx.appcompat.app.AlertDialog.message() =
        findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    /**
     * Yields null both when no dialog was shown and when the latest one is not an AppCompat
     * AlertDialog, so the assertNull checks cover either case.
     */
    private fun latestAppCompatDialog() =
        ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog

    @Test
    fun storedCategoriesBuildFivePagesWithTheirTabs() {
        // Makes the config check not due, so the pages come straight from the stored categories
        // and no request reaches the stub, as the last assertion checks.
        store.scheduleUpdateRequest()
        val activity = start().get()

        assertEquals(5, pager(activity).adapter!!.count)
        val tabs = activity.findViewById<KFMainTabLayout>(R.id.nav_view)
        val titles = (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.main_tab_tv).text.toString()
        }
        val expected = listOf(R.string.kftv, R.string.kfmovies, R.string.kfvariety_simple, R.string.kfcategory, R.string.kfme)
        assertEquals(expected.map { app.getString(it) }, titles)
        assertTrue(leanCloud.received().isEmpty())
    }

    @Test
    fun firstStartStoresTheConfigRowThenBuildsThePages() {
        // The very large history_interval keeps isUploadDue false right after the row is stored.
        updateRow { addProperty("pay_prices", "90&50&30&12"); addProperty("history_interval", 2_000_000_000) }
        val activity = start().get()
        // On this path the pages are built only once the config answer has been handled, so the
        // test waits for the adapter.
        Host.settle { pager(activity).adapter != null }

        assertEquals(5, pager(activity).adapter!!.count)
        assertEquals("90&50&30&12", store.getPakyPrice())
        assertTrue(store.isShowLogin())
        assertFalse("history_interval is the upload interval isUploadDue reads", store.isUploadDue())
        // Storing the row also schedules the next check, so none is due right away.
        assertFalse(store.isUpdateDue())
        assertNull(latestAppCompatDialog())
    }

    @Test
    fun aNewNoticeIsShownUntilConfirmed() {
        // The notice is split on '&': the first field, 7, is stored as the confirmed id, and the
        // last field is the dialog text.
        updateRow { addProperty("notice", "7&1&今晚维护") }
        val activity = start().get()
        Host.settle { latestAppCompatDialog() != null }

        val notice = latestAppCompatDialog()!!
        assertEquals("今晚维护", notice.message())
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted before the stored id is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(7, store.getNotificationId())
        assertEquals(5, pager(activity).adapter!!.count)
    }

    @Test
    fun aNewerVersionOffersAnOptionalUpdate() {
        // app_code 9 is a newer version, which shows the dialog. Type 1 makes it cancelable and
        // leaves nothing stored.
        updateRow { addProperty("app_code", 9); addProperty("type", 1); addProperty("msg", "新版本") }
        start()
        Host.settle { latestAppCompatDialog() != null }

        val dialog = latestAppCompatDialog()!!
        assertEquals("新版本", dialog.message())
        assertTrue(shadowOf(dialog).isCancelable)
        assertNull(store.getForceUpdate())
    }

    @Test
    fun aNewerVersionOfTypeTwoIsForcedAndRemembered() {
        // Type 2 makes the dialog non-cancelable and stores version 9 as the forced update.
        updateRow { addProperty("app_code", 9); addProperty("type", 2) }
        start()
        Host.settle { latestAppCompatDialog() != null }

        assertFalse(shadowOf(latestAppCompatDialog()!!).isCancelable)
        assertEquals(9, store.getForceUpdate()!!.version)
    }

    @Test
    fun aFailedCheckOffersRetryWhichBuildsThePages() {
        // Only the first config request fails, so the retry started by the negative button
        // succeeds and builds the pages.
        leanCloud.failNext(1)
        val activity = start().get()
        Host.settle { latestAppCompatDialog() != null }

        assertNull(pager(activity).adapter)
        latestAppCompatDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.settle { pager(activity).adapter != null }
        assertEquals(5, pager(activity).adapter!!.count)
    }

    @Test
    fun aCheckStillRunningWhenTheScreenIsDestroyedBuildsNothingOnIt() {
        lateinit var controller: ActivityController<KFMainActivityKF>
        synchronized(leanCloud) {   // the stand-in answers once the screen is gone
            controller = start()
            controller.pause().stop().destroy()
        }
        // Waits until the request reaches the stub, then gives its answer 2 s to be handled by the
        // destroyed activity.
        Host.settle { leanCloud.received().isNotEmpty() }
        Host.settle(seconds = 2)

        assertNull(pager(controller.get()).adapter)
        assertNull(latestAppCompatDialog())
    }

    @Test
    fun aStoredForcedVersionAboveTheAppBlocksThePages() {
        store.scheduleUpdateRequest()
        // A stored forced version blocks the pages even when no check is due. The dialog shows the
        // stored message and can't be dismissed.
        store.setForceUpdate(ForceUpdateBean().apply { version = 5; message = "必须更新" })
        val activity = start().get()

        assertNull(pager(activity).adapter)
        val dialog = latestAppCompatDialog()!!
        assertEquals("必须更新", dialog.message())
        assertFalse(shadowOf(dialog).isCancelable)
    }

    /** Presses back twice on the main screen and returns the exit codes the app asked the process for. */
    private fun backTwice(activity: KFMainActivityKF): List<Int> {
        val exits = mutableListOf<Int>()
        val previous = System.getSecurityManager()
        // Records each exit status and throws, so System.exit never ends the test JVM. The empty
        // checkPermission lets every other check pass.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit $status")
            }
        })
        try {
            activity.onBackPressed()
            // The first press only shows the exit hint and keeps the activity running.
            assertEquals(app.getString(R.string.kfclick_exit), ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
            // The exit can come after finish, so the test waits up to 3 s for it.
            Host.settle(seconds = 3) { exits.isNotEmpty() }
        } finally {
            // The JVM-wide manager is restored even when an assertion fails.
            System.setSecurityManager(previous)
        }
        return exits
    }

    @Test
    fun backTwiceExitsWhenNoDownloadRuns() {
        store.scheduleUpdateRequest()
        val activity = start().get()
        // Exit code 0 is expected only once the download manager reports no current downloads.
        Host.settle { DownloadCenter.getDownloadManager().currentDownloads.isEmpty() }
        assertEquals(listOf(0), backTwice(activity))
    }

    @Test
    fun backTwiceKeepsTheProcessForAQueuedDownload() {
        store.scheduleUpdateRequest()
        val activity = start().get()
        Host.settle(seconds = 1)
        val downloads = DownloadCenter.getDownloadManager()
        // Paused downloads stay queued, so a current download is still present when back is
        // pressed twice.
        downloads.pauseDownloads()
        downloads.addDownload(DownloadRequest.Builder("queued", Uri.parse(ServerConfig.getBaseUrl() + "media/v101-1-1.mp4")).build())
        Host.settle { downloads.currentDownloads.isNotEmpty() }
        try {
            assertEquals(emptyList<Int>(), backTwice(activity))
        } finally {
            // Empties the shared download manager even on failure, waiting until it reports no
            // downloads.
            downloads.removeAllDownloads()
            downloads.resumeDownloads()
            Host.settle { downloads.currentDownloads.isEmpty() }
        }
    }

    @Test
    fun aProxyIsWarnedAboutOnResume() {
        store.scheduleUpdateRequest()
        // Proxy properties are JVM-wide, so they are set only while the activity starts and
        // resumes, and cleared in finally.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "9")
        try {
            start()
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
        assertEquals("网络异常,请检查是否使用了代理！", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Stores video 105 with a history entry 65,000 ms in, which the main screen then offers as the
     * last watched.
     */
    private fun watchedOne() {
        store.scheduleUpdateRequest()
        val db = KAppDBNew.getDatabase()
        db.getVideoDao().updateVideo(VideoEntity().apply { vod_id = 105; vod_name = "长街烟火"; vod_cid = 12 })
        db.getHistoryDao().insertHistory(KHistoryEntity().apply { vod_id = 105; vod_name = "长街烟火"; progress = 65_000 })
    }

    @Test
    fun theLastWatchedVideoIsOfferedAndOpensTheDetailScreen() {
        watchedOne()
        val activity = start().get()
        // Moves the main looper's clock 1.1 s on so delayed posts run; Host.settle only idles
        // without advancing the clock.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        Host.settle { activity.supportFragmentManager.findFragmentByTag("fragment_watch_history") != null }

        val tip = activity.supportFragmentManager.findFragmentByTag("fragment_watch_history")!!
        // Clicking the tip opens the detail screen for the stored vod_id.
        tip.requireView().performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivityKF::class.java.name, detail.component!!.className)
        assertEquals(105, detail.getIntExtra("key_vod_id", -1))
    }

    @Test
    fun leavingTheAppWhileTheLastWatchTipIsShownRemovesItWithoutACrash() {
        watchedOne()
        val controller = start()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        Host.settle { controller.get().supportFragmentManager.findFragmentByTag("fragment_watch_history") != null }
        controller.pause().stop()
        // Four seconds of clock after stop let the tip's removal run while the activity is
        // stopped. It must leave no fragment and throw nothing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("fragment_watch_history"))
    }

    @Test
    fun withSlidingOnASwipeTurnsToTheNeighbouringPage() {
        store.scheduleUpdateRequest()
        val pager = start().get().findViewById<KFHorizontalViewPager>(R.id.main_vp)
        // Swiping is off unless setSlide(true) is called. The test starts on the last page, index
        // 4.
        pager.setSlide(true)
        pager.currentItem = 4
        val y = pager.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.width * 0.1f, y, 0))
        for (step in 1..8) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, pager.width * (0.1f + step * 0.1f), y, 0))
        }
        // A drag from 10% to 90% of the width moves right, which turns back one page, from 4 to 3.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, pager.width * 0.9f, y, 0))
        assertEquals(3, pager.currentItem)
    }
}
