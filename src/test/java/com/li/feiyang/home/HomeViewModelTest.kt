/*
 * Tests HomeViewModel's rules directly, with no screen. It covers how splitCategories groups
 * category names into three pages, how parseIdPair accepts a notice string, and when
 * uploadHistoryLove sends history and favourites. The upload test runs against the content server
 * from StubServers and counts updateLoveHistory requests to tell a sent upload from a skipped one.
 * It also writes the last-upload time straight into shared preferences to probe isUploadDue.
 */
package com.li.feiyang.home

import com.li.feiyang.Host
import com.li.feiyang.bean.JCategoryBean
import com.li.feiyang.db.KAppDBNew
import com.live.videos.bean.KHistoryEntity
import com.live.videos.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServers

/** The rules the main screen's pages, its notice and its upload of history and favourites rest on. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val model = HomeViewModel()

    /**
     * Each bean gets its position as list_id, so ids follow argument order.
     */
    private fun names(vararg names: String) = ArrayList(names.mapIndexed { i, n -> JCategoryBean().apply { list_id = i; list_name = n } })

    @Test
    fun categoriesSplitIntoSeriesFilmAndVarietyPages() {
        val pages = model.splitCategories(names("连续剧", "国产剧", "喜剧片", "伦理片", "动漫", "日本动漫", "综艺", "大陆综艺", "微电影"))

        // Of nine names the pages take two, two and one. 喜剧片 lands on both of the first two pages,
        // and 连续剧, 伦理片, 动漫, 综艺 and 微电影 land on none.
        assertEquals(listOf("国产剧", "喜剧片"), pages[0].map { it.list_name })
        assertEquals(listOf("喜剧片", "日本动漫"), pages[1].map { it.list_name })
        assertEquals(listOf("大陆综艺"), pages[2].map { it.list_name })
    }

    @Test
    fun aNoticeNeedsAnIdAVersionAndAText() {
        assertEquals(listOf("7", "1", "text"), model.parseIdPair("7&1&text"))
        assertNull(model.parseIdPair("7&1"))
        assertNull(model.parseIdPair("seven&1&text"))
        assertNull(model.parseIdPair(null))
    }

    @Test
    fun anUploadWaitsForALoginAndTheIntervalAndAFailedOneStaysDue() {
        StubServers.start()
        val content = StubServers.content().apply { reset() }
        Host.freshProcess()
        val store = PreferenceStore.getOrCreate()
        KAppDBNew.getDatabase().getHistoryDao().insertHistory(KHistoryEntity().apply { vod_id = 101; watchTime = 5_000 })
        val results = mutableListOf<Int>()
        fun upload(): Int {
            model.uploadHistoryLove { results += it }
            Host.settle(30) { results.isNotEmpty() }
            return results.removeAt(0)
        }
        fun sent() = content.requests().count { it["endpoint"] == "updateLoveHistory" }

        // Trace: logged out gives 1 with no request. After login, a failed request gives 3 and
        // leaves the upload due. The next call sends and gives 0, making two requests in all. A
        // further call while not due gives 1 again and sends nothing.
        assertEquals(1, upload())
        store.setEmail("lin@example.com")
        store.setPwd("lin-password")
        content.failNext(1)
        assertEquals(3, upload())
        assertTrue(store.isUploadDue())
        assertEquals(0, upload())
        assertEquals(2, sent())
        assertFalse(store.isUploadDue())
        assertEquals(1, upload())
        assertEquals(2, sent())

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("jakfasew", 0)
        val now = System.currentTimeMillis() / 1000
        prefs.edit().putLong("last_kfkupload_history", now - 1_100).commit()
        assertFalse("the default interval is 1200 s", store.isUploadDue())
        prefs.edit().putLong("last_kfkupload_history", now - 1_300).commit()
        assertTrue(store.isUploadDue())
        // Setting 0 and then 2000 leaves 1300 s short of the interval, so the last value set is
        // the one used.
        store.setUploadInterval(0)
        store.setUploadInterval(2_000)
        assertFalse(store.isUploadDue())
    }
}
