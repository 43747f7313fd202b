/*
 * Exercises the history screen end to end under Robolectric. Two history rows go into Room through
 * the history DAO. The main activity is built and its history button clicked, and the history
 * activity is then built from the intent that click started, so it runs with whatever extras the
 * main screen put there. Loading is asynchronous, so Host.settle waits until the adapter holds
 * both rows before any row is read. The steps must stay in order: a row click before edit mode
 * opens playback, while the same click after right_tv marks that row for delete_tv_history.
 */
package com.li.feiyang.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.detail.VideoPlayActivityKF
import com.live.videos.bean.KHistoryEntity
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

/** The history screen, opened from the home page's header. */
@RunWith(RobolectricTestRunner::class)
class KFHistoryActivityKFTest {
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
        // RecyclerView creates no row views until it is measured and laid out; an exact 1080×1920
        // pass gives room for both rows, so childCount matches what is on screen.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsNewestFirstWithProgressAndDeletesTheSelectedInEditMode() {
        val dao = KAppDBNew.getDatabase().getHistoryDao()
        dao.insertHistory(KHistoryEntity().apply { vod_id = 101; vod_name = "山海"; watchTime = 1_700_000_000_000; progress = 65_000 })
        dao.insertHistory(KHistoryEntity().apply { vod_id = 102; vod_name = "长街"; watchTime = 1_800_000_000_000; progress = 3_725_000 })
        val main = Robolectric.buildActivity(KFMainActivityKF::class.java).setup().get()
        main.findViewById<View>(R.id.btn_history).performClick()
        val history = Robolectric.buildActivity(KFHistoryActivityKF::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.history_rv)
        Host.settle(30) { list.adapter?.itemCount == 2 }

        val rows = list.rows()
        assertEquals(listOf("长街", "山海"), rows.map { it.text(R.id.video_name_tv) })
        // Progress is in milliseconds. 3_725_000 ms is 3725 s, or 1 h 2 min 5 s, shown as 1:02:05.
        // 65_000 ms is 65 s, shown as 01:05 with no hour part.
        assertEquals(listOf("1:02:05", "01:05"), rows.map { it.text(R.id.duration_time_tv) })
        assertEquals(CommonUtils2.formatDate(1_800_000_000_000), rows[0].text(R.id.watch_time_tv))
        // Rows are newest first by watchTime, so index 1 is vod 101, and the intent it starts must
        // carry that id.
        rows[1].performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivityKF::class.java.name, detail.component!!.className)
        assertEquals(101, detail.getIntExtra("key_vod_id", -1))

        history.findViewById<View>(R.id.right_tv).performClick()
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.edit_ll_history).visibility)
        list.rows()[1].performClick()
        history.findViewById<View>(R.id.delete_tv_history).performClick()
        assertEquals(listOf("长街"), list.rows().map { it.text(R.id.video_name_tv) })
        // Checking the DAO as well as the rows shows that the deletion reaches Room, not only the
        // adapter.
        assertEquals(listOf(102), dao.getAllHistory().map { it.vod_id })

        history.findViewById<View>(R.id.all_tv_history).performClick()
        history.findViewById<View>(R.id.delete_tv_history).performClick()
        assertEquals(0, dao.getAllHistory().size)
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.empty_ll_history).visibility)
    }
}
