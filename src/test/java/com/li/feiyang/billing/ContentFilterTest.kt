/*
 * Runs ContentFilter's black lists over four fixed videos and checks which ones survive. The lists
 * are set through PreferenceStore as "&"-separated strings. setUp calls Host.freshProcess before
 * taking the store, so lists set in one test do not carry into the next.
 */
package com.li.feiyang.billing

import com.li.feiyang.Host
import com.li.feiyang.bean.JCategoryBean
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The black lists of the remote config ("&"-separated) that the category, search and home lists go through. */
@RunWith(RobolectricTestRunner::class)
class ContentFilterTest {
    private lateinit var store: PreferenceStore

    /**
     * Sets only the id, category id and area, the only fields the assertions below depend on.
     */
    private fun video(id: Int, cid: Int, area: String) = VideoEntity().apply { vod_id = id; vod_cid = cid; vod_area = area }

    private val videos = listOf(video(101, 5, "大陆"), video(102, 6, "美国"), video(103, 12, "香港"), video(104, 13, "大陆"))

    @Before
    fun setUp() {
        Host.freshProcess()
        store = PreferenceStore.getOrCreate()
    }

    @Test
    fun theListsLeaveOutBlackListedIdsAreasAndCategoriesAndPassAllWhenUnset() {
        // With no black list stored, both filters return the very same list instance, which
        // assertSame checks rather than equality.
        assertSame(videos, ContentFilter.filterById(videos))
        assertSame(videos, ContentFilter.filterByArea(videos))

        store.setBlackMovie("101&103")
        store.setBlackArea("美国")
        store.setBlackClass("2&7")
        // "101&103" drops 101 and 103 and keeps 102 and 104 in their order.
        assertEquals(listOf(102, 104), ContentFilter.filterById(videos).map { it.vod_id })
        // Only 102 has area "美国", so the area filter keeps 101, 103 and 104.
        assertEquals(listOf(101, 103, 104), ContentFilter.filterByArea(videos).map { it.vod_id })
        val categories = arrayListOf(1, 2, 3, 7).map { id -> JCategoryBean().apply { list_id = id } }
        // Class list "2&7" applied to category ids 1, 2, 3 and 7 leaves 1 and 3.
        assertEquals(listOf(1, 3), ContentFilter.filterCategories(ArrayList(categories)).map { it.list_id })
    }

    @Test
    fun aVideoIsRestrictedByItsCategoryIdOrArea() {
        assertFalse(videos.any { ContentFilter.isRestricted(it) })

        store.setBlackClass("12")
        store.setBlackMovie("104")
        store.setBlackArea("美国")
        // Traced per video: 101 passes all three lists, 102 is caught by area "美国", 103 by
        // category 12 and 104 by its id.
        assertEquals(listOf(false, true, true, true), videos.map { ContentFilter.isRestricted(it) })
    }
}
