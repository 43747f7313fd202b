/*
 * Drives the category tab of KFMainActivityKF under Robolectric against the stub content server
 * and checks the filtered category lists and the ranking list. Each test reaches its page through
 * three levels of tabs: the main screen's tab, the category tab's own tab, then the inner page.
 * Host.settle waits for each page and its rows to appear. The stub's request log, read through
 * asked, shows which endpoint and params the screen sent. The expected rows are computed from
 * stubs/server/data/videos.json rather than hard-coded.
 */
package com.li.feiyang.cagegory

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.KFMainTabLayout
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.detail.VideoPlayActivityKF
import com.li.feiyang.search.SearchResultAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.live.videos.prefs.PreferenceStore
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.io.File

/** The category tab's filtered lists and the rankings, both reached from the main screen's category tab. */
@RunWith(RobolectricTestRunner::class)
class FindFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = StubServers.content()
    private val videos = JsonParser.parseString(File("stubs/server/data/videos.json").readText()).asJsonObject
        .getAsJsonArray("videos").map { it.asJsonObject }

    @Before
    fun setUp() {
        StubServers.start()
        content.reset()
        Host.freshProcess()
        PreferenceStore.getOrCreate().apply {
            // The category list is stored before any screen is built.
            setVideoTitleNew(Gson().toJson(CategoryUtils.getCategories()))
            scheduleUpdateRequest()
        }
    }

    /** Selects the tab at [index] of this fragment's tab row and returns the page it shows. */
    private fun Fragment.page(pagerId: Int, index: Int): Fragment {
        // The pager creates a page only after its tab is selected and the looper has run, hence
        // Host.settle before the lookup.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        Host.settle(2)
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds the page by its position in the child fragment manager.
        return childFragmentManager.findFragmentByTag("android:switcher:$pagerId:$index")!!
    }

    /** The main screen's category tab, then its own tab at [index] (0 categories, 1 rankings). */
    private fun categoryTab(index: Int): Fragment {
        val main = Robolectric.buildActivity(KFMainActivityKF::class.java).setup().get()
        // Tab 3 of the bottom bar is the category tab, whose page is then looked up under
        // main_vp's switcher tag.
        main.findViewById<KFMainTabLayout>(R.id.nav_view).getTabAt(3)!!.select()
        Host.settle(2)
        val tab = main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.main_vp}:3")!!
        return tab.page(R.id.viewpager, index)
    }

    /**
     * Both fields must match exactly, so a request to the same endpoint for another page or filter
     * does not count.
     */
    private fun asked(endpoint: String, params: String) = content.requests().any { it["endpoint"] == endpoint && it["params"] == params }

    private fun str(v: JsonObject, field: String) = v[field].asString

    @Test
    fun anAreaChoiceAndLoadMoreShowTheMatchingRowsWithoutBlackListedOnes() {
        val store = PreferenceStore.getOrCreate()
        // Black-lists the first mainland movie (bigType 1) by id, so a row that the area list
        // would let through must still vanish.
        val blackId = videos.first { it["bigType"].asInt == 1 && str(it, "vod_area") == "大陆" }["vod_id"].asInt
        store.setBlackMovie("$blackId")
        store.setBlackArea("美国")
        val movies = categoryTab(0).page(R.id.viewPager, 0)
        val list = movies.requireView().findViewById<RecyclerView>(R.id.category_xrv)
        val adapter = list.adapter as VideoAdapter
        Host.settle(60) { adapter.data.isNotEmpty() }
        // The first page is asked with "1_0_0_0_1". After the scroll only the last field becomes
        // 2, and after the area tap the fourth field becomes 1.
        assertTrue(asked("fetchDataList3", "1_0_0_0_1"))
        assertTrue(adapter.data.none { it.vod_id == blackId || it.vod_area == "美国" })

        // Scrolling to the last row triggers load more for the next page.
        list.scrollToPosition(adapter.itemCount - 1)
        // The expected total is every bigType 1 video minus the black-listed id and every "美国"
        // row; waiting for exactly this size shows that both pages were filtered.
        val allowed = videos.count { it["bigType"].asInt == 1 && it["vod_id"].asInt != blackId && str(it, "vod_area") != "美国" }
        Host.settle(60) { adapter.data.size == allowed }
        assertTrue(asked("fetchDataList3", "1_0_0_0_2"))
        assertEquals(allowed, adapter.data.size)

        val areas = movies.requireView().findViewById<CategoryKView>(R.id.category_view).getChildAt(0) as RecyclerView
        // Radio child 1 of area row 1 in the CategoryKView's first list is the "大陆" choice that
        // the wait below expects.
        val mainland = areas.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RadioGroup>(R.id.rg_category_key).getChildAt(1)
        mainland.performClick()
        Host.settle(60) { asked("fetchDataList3", "1_0_0_1_1") && adapter.data.all { it.vod_area == "大陆" } }
        // The expected rows are selected by area_type 1, not by vod_area, and the black-listed id
        // is still left out.
        val expected = videos.filter { it["bigType"].asInt == 1 && it["area_type"].asInt == 1 && it["vod_id"].asInt != blackId }
        assertEquals(expected.map { it["vod_id"].asInt }.sorted(), adapter.data.map { it.vod_id }.sorted())
    }

    @Test
    fun aLoadMoreThatFailsOfflineAsksForTheSamePageOnceOnline() {
        val movies = categoryTab(0).page(R.id.viewPager, 0)
        val list = movies.requireView().findViewById<RecyclerView>(R.id.category_xrv)
        val adapter = list.adapter as VideoAdapter
        Host.settle(60) { adapter.data.isNotEmpty() }

        // With the network gone, load more must end in LoadMoreStatus.Fail before the network
        // returns.
        Host.offline()
        list.scrollToPosition(adapter.itemCount - 1)
        Host.settle(30) { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        assertEquals(LoadMoreStatus.Fail, adapter.loadMoreModule.loadMoreStatus)
        Host.network(wifi = true)
        // Once wifi is back, a click on the last row, the load-more footer, retries the same page
        // 2 params; with no black lists set, every bigType 1 video shows.
        list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performClick()
        val all = videos.count { it["bigType"].asInt == 1 }
        Host.settle(60) { adapter.data.size == all }
        assertTrue(asked("fetchDataList3", "1_0_0_0_2"))
        assertEquals(all, adapter.data.size)
    }

    @Test
    fun aRankingListFillsInTheServersOrderAndARowOpensTheDetailScreen() {
        // Inner tab 1 is the rankings, and its page 1 is the series list fetched with fetchRank
        // "2".
        val series = categoryTab(1).page(R.id.viewPager, 1)
        val list = series.requireView().findViewById<RecyclerView>(R.id.video_xv)
        Host.settle(60) { list.childCount > 0 }

        assertTrue(asked("fetchRank", "2"))
        val expected = videos.filter { it["bigType"].asInt == 2 }
            .sortedWith(compareBy({ -it["vod_score"].asDouble }, { it["vod_id"].asInt })).map { it["vod_id"].asInt }
        assertEquals(expected, (list.adapter as SearchResultAdapter).data.map { it.vod_id })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivityKF::class.java.name, detail.component!!.className)
        // -1 is only the default used when "key_vod_id" is absent; the extra must hold the first
        // ranked id.
        assertEquals(expected[0], detail.getIntExtra("key_vod_id", -1))
    }
}
