/*
 * Robolectric tests that drive KFSearchActivityKF against the stub content server, then check the
 * screen, the server's request log and the keyword table. Before any activity is built, setUp
 * starts the stub server, resets its content, calls Host.freshProcess() and stores the category
 * list in PreferenceStore. Each test types a query through search() and waits with Host.settle
 * until a condition holds. It then reads results from the fragment tagged serach_result_fragment,
 * sent queries through searches() and history through the KAppDBNew keyword DAO. Paging
 * expectations come from stubs/server/data/videos.json rather than fixed counts.
 */
package com.li.feiyang.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.detail.VideoPlayActivityKF
import com.live.videos.bean.KSearchKeywords
import com.live.videos.prefs.PreferenceStore
import com.zhy.view.flowlayout.TagFlowLayout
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
import java.io.File

/** Search from the home header, the keyword history and the input filter it rests on. */
@RunWith(RobolectricTestRunner::class)
class KFSearchActivityKFTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = StubServers.content()
    private val keywords get() = KAppDBNew.getDatabase().getSearchKeywordDao()
    /**
     * Each row is a JSON object whose vod_name, vod_actor, vod_director, list_name, vod_score and
     * vod_id fields the paging test reads.
     */
    private val videos = JsonParser.parseString(File("stubs/server/data/videos.json").readText()).asJsonObject
        .getAsJsonArray("videos").map { it.asJsonObject }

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

    /**
     * setup() runs create, start, postCreate, resume and visible, so the search bar's views exist
     * before search() touches them.
     */
    private fun openSearch(): KFSearchActivityKF = Robolectric.buildActivity(KFSearchActivityKF::class.java).setup().get()

    /** Types [text] and presses the search bar's right button. */
    private fun KFSearchActivityKF.search(text: String) {
        getBinding().searchBar.inputEt.setText(text)
        getBinding().searchBar.rightText.performClick()
        Host.settle(2)
    }

    /**
     * Null while no fragment with this tag is attached, which the first test uses to show that its
     * later queries opened no results.
     */
    private fun KFSearchActivityKF.results() =
        supportFragmentManager.findFragmentByTag("serach_result_fragment")?.requireView()?.findViewById<RecyclerView>(R.id.video_xv)

    /**
     * One entry per logged search3 request, in order; in these tests the value is the keyword plus
     * a page suffix, 片_1 and then 片_2 after a load-more.
     */
    private fun searches() = content.requests().filter { it["endpoint"] == "search3" }.map { it["params"] }

    @Test
    fun aTypedSearchShowsItsVideosAndBecomesTheNewestHistoryRowAndAnEmptyFieldSearchesNothing() {
        val main = Robolectric.buildActivity(KFMainActivityKF::class.java).setup().get()
        // The tag is the form FragmentPagerAdapter gives the pager's first page. Under Robolectric
        // the click only records the intent, which nextStartedActivity returns, so the search
        // screen is built from the real launch intent.
        main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.main_vp}:0")!!
            .requireView().findViewById<View>(R.id.btn_search).performClick()
        val intent = shadowOf(app).nextStartedActivity
        val search = Robolectric.buildActivity(KFSearchActivityKF::class.java, intent).setup().get()

        search.search("风云")
        Host.settle(60) { (search.results()?.childCount ?: 0) > 0 }
        val found = (search.results()!!.adapter as SearchResultAdapter).data
        assertEquals(listOf("维港风云", "律所风云").sorted(), found.map { it.vod_name!! }.sorted())
        // Rows come newest first (see the history test), so index 0 is the query just typed.
        assertEquals("风云", keywords.observeKeywords(10).blockingFirst()!![0])
        search.results()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VideoPlayActivityKF::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        search.onBackPressed()
        // After back, both the IME search action on the field and a query of only spaces and
        // symbols must add no search3 request and no result fragment.
        search.getBinding().searchBar.inputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search.search(" !? ")
        assertEquals(listOf("风云_1"), searches())
        assertNull(search.results())
    }

    @Test
    fun pagingGoesOnPastAFullPageWithBlackListedRowsAndAnOfflineLoadMoreFailsWithoutSkippingAPage() {
        val matches = videos.filter { v -> listOf("vod_name", "vod_actor", "vod_director", "list_name").any { v[it].asString.contains("片") } }
        // Highest vod_score first, ties broken by the smaller vod_id: scores 9.1 at id 7 and 9.1
        // at id 3 pick id 3. Black-listing it makes the expected total matches.size - 1.
        val best = matches.minWith(compareBy({ -it["vod_score"].asDouble }, { it["vod_id"].asInt }))
        PreferenceStore.getOrCreate().setBlackMovie(best["vod_id"].asString)
        val search = openSearch()
        search.search("片")
        Host.settle(60) { (search.results()?.childCount ?: 0) > 0 }
        val list = search.results()!!
        val adapter = list.adapter as SearchResultAdapter
        // Complete means a page loaded and more can be requested, so scrolling to the end will
        // trigger a load-more.
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)

        // Going offline before the scroll makes the load-more it triggers fail, which the settle
        // waits for as Fail.
        Host.offline()
        list.scrollToPosition(adapter.itemCount - 1)
        Host.settle(10) { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        assertEquals(LoadMoreStatus.Fail, adapter.loadMoreModule.loadMoreStatus)
        Host.network(wifi = true)
        // The last position is the load-more footer; in the Fail state a click on it retries the
        // load.
        list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performClick()
        Host.settle(60) { adapter.data.size == matches.size - 1 }
        // The offline attempt left no entry, and the retry asked for page 2 again rather than
        // skipping to 3.
        assertEquals(listOf("片_1", "片_2"), searches())
        assertEquals(matches.size - 1, adapter.data.size)
    }

    @Test
    fun theHistoryShowsTheNewestTenAndKeepsTwenty() {
        // Timestamps run from 1000 to 23000, so k23 is newest; once the activity opens, the count
        // is awaited down to 20.
        for (i in 1..23) keywords.insertKeyword(KSearchKeywords().apply { keywords = "k$i"; timestamp = i * 1000L })
        val search = openSearch()
        Host.settle(30) { keywords.observeKeywordCount().blockingGet() == 20L }

        val flow = search.findViewById<TagFlowLayout>(R.id.flow_layout_history)
        Host.settle(10) { flow.childCount == 10 }
        val shown = (0 until flow.childCount).map { flow.getChildAt(it).findViewById<TextView>(R.id.keywords_tv).text.toString() }
        assertEquals((23 downTo 14).map { "k$it" }, shown)
        // The 20 rows left run k23 down to k4, so the three oldest, k1 to k3, were removed.
        assertEquals((23 downTo 4).map { "k$it" }, keywords.observeKeywords(-1).blockingFirst())
    }

    @Test
    fun theTypedKeywordIsTrimmedStrippedOfSpecialCharactersAndCappedAtTen() {
        val search = openSearch()
        search.search("  长街!@# 烟火abcdefghij  ")
        Host.settle(60) { searches().isNotEmpty() }

        // Trace: trimming gives 长街!@# 烟火abcdefghij, and dropping !@# and the inner space gives
        // 长街烟火abcdefghij (14 characters), whose first ten are 长街烟火abcdef.
        assertEquals(listOf("长街烟火abcdef_1"), searches())
        assertEquals("长街烟火abcdef", keywords.observeKeywords(1).blockingFirst()!![0])
    }
}
