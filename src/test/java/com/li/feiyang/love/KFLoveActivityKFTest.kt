/*
 * Drives the favourites screen under Robolectric. Rows go into Room through the love DAO, and
 * openFavourites selects the me page, clicks store_rl and builds the favourites activity from the
 * intent that click started. Host.settle waits for the asynchronous load before rows are read. One
 * test covers listing, the date shown per row and deletion in edit mode; the other checks that a
 * list of 51 favourites is loaded in full.
 */
package com.li.feiyang.love

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.db.KAppDBNew
import com.live.videos.bean.KLoveEntity
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

/** The favourites screen, opened from the me page. */
@RunWith(RobolectricTestRunner::class)
class KFLoveActivityKFTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServers.start()
        Host.freshProcess()
        PreferenceStore.getOrCreate().apply {
            setVideoTitleNew(Gson().toJson(CategoryUtils.getCategories()))
            scheduleUpdateRequest()
        }
    }

    private fun RecyclerView.rows(): List<View> {
        // An exact 1080×1920 measure and layout makes the RecyclerView create its visible row
        // views, so childCount can be read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openFavourites(): KFLoveActivityKF {
        val main = Robolectric.buildActivity(KFMainActivityKF::class.java).setup().get()
        main.findViewById<ViewPager>(R.id.main_vp).currentItem = 4
        main.findViewById<View>(R.id.store_rl).performClick()
        return Robolectric.buildActivity(KFLoveActivityKF::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun listsTheFavouritesAndDeletesTheSelected() {
        val dao = KAppDBNew.getDatabase().getLoveDao()
        dao.insertLove(KLoveEntity().apply { vod_id = 101; vod_name = "山海"; addTime = 1_700_000_000 })
        dao.insertLove(KLoveEntity().apply { vod_id = 102; vod_name = "长街"; addTime = 1_750_000_000 })
        val love = openFavourites()
        val list = love.findViewById<RecyclerView>(R.id.love_rv)
        Host.settle(30) { list.adapter?.itemCount == 2 }

        // Rows are keyed by name because this test does not fix their order.
        val rows = list.rows().associateBy { it.text(R.id.video_name_tv) }
        assertEquals(setOf("山海", "长街"), rows.keys)
        // addTime is in seconds, so the expected date is formatDate of addTime × 1000.
        assertEquals(CommonUtils2.formatDate(1_700_000_000_000), rows["山海"]!!.text(R.id.watch_time_tv))

        // right_tv turns on edit mode; the row click and delete_tv_love then remove only 山海, both
        // on screen and in the DAO.
        love.findViewById<View>(R.id.right_tv).performClick()
        rows["山海"]!!.performClick()
        love.findViewById<View>(R.id.delete_tv_love).performClick()
        assertEquals(listOf("长街"), list.rows().map { it.text(R.id.video_name_tv) })
        assertEquals(listOf(102), dao.getFavorites().map { it.vod_id })

        // all_tv_love followed by delete empties the table and shows the empty view.
        love.findViewById<View>(R.id.all_tv_love).performClick()
        love.findViewById<View>(R.id.delete_tv_love).performClick()
        assertEquals(0, dao.getFavorites().size)
        assertEquals(View.VISIBLE, love.findViewById<View>(R.id.empty_ll_love).visibility)
    }

    @Test
    fun listsEveryFavouritePastFifty() {
        val dao = KAppDBNew.getDatabase().getLoveDao()
        (1..51).forEach { dao.insertLove(KLoveEntity().apply { vod_id = 100 + it; vod_name = "片$it"; addTime = 1_700_000_000 + it }) }
        val list = openFavourites().findViewById<RecyclerView>(R.id.love_rv)
        // The count is checked right after it first turns non-zero, so all 51 rows, vod_id 101 to
        // 151, must arrive in one update.
        Host.settle(30) { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(51, list.adapter!!.itemCount)
    }
}
