/*
 * Drives the home page's first tab under Robolectric against the content server from StubServers.
 * firstTab comes from HomeViewModel.splitCategories over the same category list that setUp stores,
 * so it is the list_id the first tab asks for. firstTabGrid reaches the tab's RecyclerView through
 * the tags FragmentPagerAdapter gives its pages, first in the activity and then in HomeFragment's
 * child manager. One test follows the fetchData3 answer into the adapter, the Room group cache and
 * a cell click. The other skews the server clock and expects the clock-error dialog, with the grid
 * left empty.
 */
package com.li.feiyang.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.detail.VideoPlayActivityKF
import com.live.videos.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers

/** The home page's first tab, its grid from fetchData3 with the Room cache, and the clock-error dialog. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = StubServers.content()
    private val firstTab = HomeViewModel().splitCategories(CategoryUtils.getCategories())[0][0].list_id

    @Before
    fun setUp() {
        StubServers.start()
        content.reset()
        Host.freshProcess()
        PreferenceStore.getOrCreate().apply {
            setVideoTitleNew(Gson().toJson(CategoryUtils.getCategories()))
            scheduleUpdateRequest()
        }
    }

    /** The main screen's first page, its first tab's grid. */
    private fun firstTabGrid(): RecyclerView {
        val main = Robolectric.buildActivity(KFMainActivityKF::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.main_vp}:0") as HomeFragment
        val tab = home.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager}:0") as HomeTabFragment
        return tab.requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun theFirstTabFillsFromTheServerAndACellOpensTheDetailScreen() {
        val grid = firstTabGrid()
        Host.settle(60) { grid.childCount > 0 }

        // The request parameter is the tab's list_id joined to _1; with a list_id of 13 it would
        // be 13_1.
        assertEquals("${firstTab}_1", content.requests().last { it["endpoint"] == "fetchData3" }["params"])
        val videos = (grid.adapter as VideoGridAdapter).data
        assertTrue(videos.isNotEmpty())
        // The same videos are cached in Room under home_data_pre followed by the list_id, in the
        // same order as the adapter.
        val cached = KAppDBNew.getDatabase().getGroupDao().getGroup("home_data_pre$firstTab")!!.videos!!
        assertEquals(videos.map { it.vod_id }, cached.map { it.vod_id })
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.video_pic_iv).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivityKF::class.java.name, detail.component!!.className)
        assertEquals(videos[0].vod_id, detail.getIntExtra("key_vod_id", -1))
    }

    @Test
    fun aServerClockThreeDaysOffShowsTheClockErrorDialog() {
        // -3 × 24 × 3600 × 1000 ms puts the server 259,200,000 ms behind the device, past the
        // two-day window that KFBaseScopeViewModelTest checks.
        content.setClockSkew(-3 * 24 * 3600 * 1000L)
        val grid = firstTabGrid()
        Host.settle(60) { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.kftime_error), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(0, grid.childCount)
    }
}
