package com.li.feiyang.home

import com.li.feiyang.bean.JCategoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the main screen's pages and its notice rest on. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val model = HomeViewModel()

    private fun names(vararg names: String) = ArrayList(names.mapIndexed { i, n -> JCategoryBean().apply { list_id = i; list_name = n } })

    @Test
    fun categoriesSplitIntoSeriesFilmAndVarietyPages() {
        val pages = model.splitCategories(names("连续剧", "国产剧", "喜剧片", "伦理片", "动漫", "日本动漫", "综艺", "大陆综艺", "微电影"))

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
}
