/*
 * Checks the me page, the settings screen and the pay dialog under Robolectric, with account state
 * written straight into PreferenceStore instead of through the login screen. mePage builds the
 * main activity, waits for the pager's adapter and selects page 4. It returns the controller so
 * tests can pause and resume the activity and have the page re-read the store. One test covers the
 * logged-out and VIP display plus logout, and one survives a detach and reattach of the page and
 * reacts to a VipStatusEvent. One reads the pay list and its unpaid answer, and one probes the
 * stored VIP time against VipUtils.isVipValid.
 */
package com.li.feiyang.my

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.billing.VipUtils
import com.li.feiyang.download.GooglePayDialogFragment
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The me page and settings, and the pay dialog opened from it. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store get() = PreferenceStore.getOrCreate()
    /**
     * This is in seconds, the unit the VIP time is stored in; it is multiplied by 1000 before
     * formatDate.
     */
    private val now get() = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        StubServers.start()
        StubServers.leanCloud().reset()
        Host.freshProcess()
        // Only the categories are seeded here; scheduleUpdateRequest is called by the first two
        // tests and not by the pay or VIP-time ones.
        store.setVideoTitleNew(Gson().toJson(CategoryUtils.getCategories()))
    }

    /** The main screen with the me tab chosen, once its pages are built. */
    private fun mePage(): ActivityController<KFMainActivityKF> {
        val controller = Robolectric.buildActivity(KFMainActivityKF::class.java).setup()
        val pager = controller.get().findViewById<ViewPager>(R.id.main_vp)
        // ViewPager ignores setCurrentItem while it has no adapter, so the page is chosen only
        // after one is set.
        Host.settle(30) { pager.adapter != null }
        pager.currentItem = 4
        return controller
    }

    private fun logIn() {
        store.setEmail("lin@example.com")
        store.setPwd("lin-password")
        store.setNickname("小林")
    }

    private fun ActivityController<*>.text(id: Int) = get().findViewById<TextView>(id).text.toString()

    private fun ActivityController<*>.shown(id: Int) = get().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theMePageShowsTheAccountAndItsVipExpiryAndLogoutFromSettingsReturnsItToLoggedOut() {
        store.scheduleUpdateRequest()
        val me = mePage()
        assertEquals(app.getString(R.string.kflogin_go), me.text(R.id.user_email_tv))
        assertFalse(me.shown(R.id.free_time_tv))

        logIn()
        // 40 × 86_400 puts the expiry 3,456,000 s, forty days, ahead of now.
        val vipTime = now + 40 * 86_400L
        store.setVideoTimeNew(vipTime)
        // The page is paused and resumed after the store changes, and the new account shows
        // afterwards.
        me.pause().resume()
        assertEquals(app.getString(R.string.kfvip_user_space, "小林"), me.text(R.id.user_email_tv))
        assertEquals(app.getString(R.string.kfvip_time, CommonUtils2.formatDate(vipTime * 1000)), me.text(R.id.free_time_tv))
        assertTrue(me.shown(R.id.vip_iv))

        me.get().findViewById<View>(R.id.setting_iv).performClick()
        val settings = Robolectric.buildActivity(KFSettingsActivityKF::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(settings.shown(R.id.logout_tv))
        settings.get().findViewById<View>(R.id.logout_tv).performClick()
        assertFalse(settings.shown(R.id.logout_tv))
        assertEquals(app.getString(R.string.kflogout_success), ShadowToast.getTextOfLatestToast())
        me.pause().resume()
        assertEquals(app.getString(R.string.kflogin_go), me.text(R.id.user_email_tv))
        assertFalse(me.shown(R.id.free_time_tv))
    }

    @Test
    fun theMePageGivenANewViewStillFollowsAccountChanges() {
        store.scheduleUpdateRequest()
        val me = mePage()
        val fragments = me.get().supportFragmentManager
        val page = fragments.fragments.first { it is MeFragment }
        // Detaching and attaching the page gives it a new view, and the event must still update
        // that view.
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()

        logIn()
        EventBus.getDefault().post(VipStatusEvent())
        // With no VIP time set, the field shows the bare nickname, not the kfvip_user_space text
        // seen in the first test.
        assertEquals("小林", me.text(R.id.user_email_tv))
    }

    @Test
    fun thePayDialogListsTheConfigPricesUnderWhatEachRowBuysAndAnUnpaidAnswerOffersRetry() {
        logIn()
        val me = mePage()
        me.get().findViewById<View>(R.id.pay_money_tv).performClick()
        Host.settle(30) { me.get().supportFragmentManager.findFragmentByTag("tag_fragment_google")?.view != null }

        val dialog = me.get().supportFragmentManager.findFragmentByTag("tag_fragment_google") as GooglePayDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.pay_rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Each price is cut at the trimmed currency unit, so text such as 10.1 followed by the
        // unit compares as 10.1.
        val unit = app.getString(R.string.kfmei_yuan_space).trim()
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(listOf("12个月VIP会员" to "10.1", "6个月VIP会员" to "5.2", "3个月VIP会员" to "2.8", "1个月VIP会员" to "1"),
            rows.map { it.text(R.id.des_tv) to it.text(R.id.price_tv).substringBefore(unit).trim() })

        // The first row, 12 months at 10.1, is bought and the answer is unpaid: a retry dialog
        // shows and no VIP time is granted.
        rows[0].performClick()
        Host.settle(30) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val retry = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.kfpay_failed_click_retry), retry.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(VipUtils.isVipValid())
        assertEquals(0L, store.getVideoTimeNew())
    }

    @Test
    fun theVipTimeReadsBackAsStoredAndCountsOnlyAheadOfNowForAnAccount() {
        assertEquals(0L, store.getVideoTimeNew())
        val later = now + 3_600
        store.setVideoTimeNew(later)
        assertEquals(later, store.getVideoTimeNew())
        assertFalse(VipUtils.isVipValid())
        logIn()
        assertTrue(VipUtils.isVipValid())
        // Trace: an expiry an hour ahead counts only once logged in, and one second in the past
        // does not count. clearLoginData also resets the time to 0.
        store.setVideoTimeNew(now - 1)
        assertFalse(VipUtils.isVipValid())
        store.setVideoTimeNew(later)
        store.clearLoginData()
        assertEquals(0L, store.getVideoTimeNew())
        assertFalse(VipUtils.isVipValid())
    }
}
