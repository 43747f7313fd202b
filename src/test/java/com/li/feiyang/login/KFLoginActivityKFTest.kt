/*
 * Covers the account screens and the sync of history and favourites, using two StubServers
 * endpoints. content keeps each email's library, records requests and records password mails;
 * leanCloud's Login table holds accounts. setUp resets both, starts from a fresh process and
 * inserts one account whose returned objectId must later match the stored login id. Screens are
 * reached as a user reaches them: startMain seeds the categories before building the main
 * activity, and loginIntent picks the me page and clicks the account card. tapOpening returns the
 * intent a click started, so the next activity can be built from it.
 */
package com.li.feiyang.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.billing.VipUtils
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.widget.JsonListParser
import com.live.videos.bean.KHistoryEntity
import com.live.videos.bean.KLoveEntity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServers

/** Upload and restore of history and favourites; login, register and forgotten password. */
@RunWith(RobolectricTestRunner::class)
class KFLoginActivityKFTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = StubServers.content()
    private val leanCloud = StubServers.leanCloud()
    private val db get() = KAppDBNew.getDatabase()
    private val store get() = PreferenceStore.getOrCreate()
    private lateinit var account: JsonObject

    @Before
    fun setUp() {
        content.reset()
        leanCloud.reset()
        Host.freshProcess()
        account = leanCloud.put("Login", JsonObject().apply {
            addProperty("email", EMAIL); addProperty("pwd", PWD); addProperty("nick", "小林"); addProperty("vipTime", 0L)
        })
    }

    private fun startMain() = Robolectric.buildActivity(KFMainActivityKF::class.java).also {
        // The category JSON and the update request are stored before setup, so they are in place
        // when the main activity is created.
        store.setVideoTitleNew(Gson().toJson(CategoryUtils.getCategories()))
        store.scheduleUpdateRequest()
        it.setup()
    }

    /** The intent the me page's account card starts for a logged-out user. */
    private fun loginIntent(): Intent {
        val main = startMain().get()
        main.findViewById<ViewPager>(R.id.main_vp).currentItem = 4
        main.findViewById<View>(R.id.login_ll).performClick()
        return shadowOf(app).nextStartedActivity
    }

    private inline fun <reified A : Activity> open(intent: Intent) = Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun <A : Activity> A.tapOpening(id: Int): Intent {
        findViewById<View>(id).performClick()
        return shadowOf(app).nextStartedActivity
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun KFLoginActivityKF.submit(email: String, pwd: String) {
        type(R.id.email_et, email)
        type(R.id.pwd_et, pwd)
        findViewById<View>(R.id.login_bt).performClick()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun AlertDialog.message() = findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    /**
     * Every stored value is turned into a string and searched, so a password kept under any key or
     * inside any JSON value is found.
     */
    private fun prefsHold(text: String) = app.getSharedPreferences("jakfasew", 0).all.values.any { "$it".contains(text) }

    @Test
    fun loginRegisterAndForgottenPasswordThroughTheirScreens() {
        val intent = loginIntent()
        val login = open<KFLoginActivityKF>(intent)
        // The empty-password toast is checked with no settle, so this check happens before any
        // request.
        login.submit(EMAIL, "")
        assertEquals("Email或密码为空!", ShadowToast.getTextOfLatestToast())
        login.submit(EMAIL, "wrong-password")
        // The wrong-password answer needs a round trip, so the test settles for its toast; no
        // email may be stored afterwards.
        Host.settle(30) { ShadowToast.getTextOfLatestToast() == "账号或者密码输入有误,请重试!" }
        assertEquals("账号或者密码输入有误,请重试!", ShadowToast.getTextOfLatestToast())
        assertNull(store.getEmail())
        login.submit(EMAIL, PWD)
        Host.settle(30) { login.isFinishing }
        // A successful login stores the email, the nickname and the account's objectId as login
        // id, and keeps the password out of shared preferences.
        assertEquals(listOf(EMAIL, "小林", account["objectId"].asString), listOf(store.getEmail(), store.getNickname(), store.getLoginId()))
        assertTrue(VipUtils.isAccountComplete())
        assertFalse(prefsHold(PWD))

        val register = open<KFRegisterActivityKF>(open<KFLoginActivityKF>(intent).tapOpening(R.id.register_tv))
        register.type(R.id.nick_et, "小周")
        register.type(R.id.email_et, "zhou@example.com")
        register.type(R.id.pwd_et, "zhou-password")
        register.findViewById<View>(R.id.register_bt).performClick()
        // The register button opens a dialog, and its positive button goes on to create the
        // account.
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(30) { register.isFinishing }
        // Exactly one new Login row carries the typed password and nickname; its objectId becomes
        // the login id and the register count becomes 1.
        val created = leanCloud.rows("Login").single { it["email"].asString == "zhou@example.com" }
        assertEquals(listOf("zhou-password", "小周"), listOf(created["pwd"].asString, created["nick"].asString))
        assertEquals(created["objectId"].asString, store.getLoginId())
        assertEquals(1, store.getRegisterCount())
        assertFalse(prefsHold("zhou-password"))

        val forget = open<KFForgetPwdActivityKF>(open<KFLoginActivityKF>(intent).tapOpening(R.id.login_forget_tv))
        forget.type(R.id.email_et, EMAIL)
        forget.findViewById<View>(R.id.resetTv).performClick()
        Host.settle(30) { content.passwordMails().isNotEmpty() && latestDialog()?.isShowing == true }
        // The reset records one mail holding the account's email and its current password, and the
        // dialog then names the email.
        assertEquals(mapOf("email" to EMAIL, "pwd" to PWD), content.passwordMails().single())
        assertTrue(latestDialog()!!.message().contains(EMAIL))
    }

    @Test
    fun contactingSupportWithNoMailAppLeavesTheScreenAsItWas() {
        val forget = open<KFForgetPwdActivityKF>(open<KFLoginActivityKF>(loginIntent()).tapOpening(R.id.login_forget_tv))
        // checkActivities(true) makes Robolectric throw when no activity resolves a started
        // intent, as on a device with no mail app; the screen must still be running afterwards.
        shadowOf(app).checkActivities(true)
        forget.findViewById<View>(R.id.contact_user).performClick()
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(forget.isFinishing)
    }

    @Test
    fun historyAndFavouritesUploadOnResumeAndComeBackAfterALoginOnAFreshInstall() {
        store.setEmail(EMAIL)
        store.setPwd(PWD)
        db.getHistoryDao().insertHistory(KHistoryEntity().apply { vod_id = 101; vod_name = "山海"; watchTime = 5_000; progress = 65_000 })
        db.getLoveDao().insertLove(KLoveEntity().apply { vod_id = 102; vod_name = "长街"; addTime = 1_700_000_000 })
        startMain()
        // Being logged in before startMain is enough for the upload to run on resume; the test
        // waits until the server keeps a library for the email.
        Host.settle(30) { content.library(EMAIL) != null }
        val kept = content.library(EMAIL)!!
        assertEquals(listOf(101 to 65_000L), JsonListParser.parseHistoryList(kept["history"]).map { it.vod_id to it.progress })
        assertEquals(listOf(102), JsonListParser.parseLoveList(kept["love"]).map { it.vod_id })

        // Reinstalled: the app's data is gone; one episode watched before logging in again, earlier than the kept one.
        db.getHistoryDao().deleteHistory(101)
        db.getLoveDao().deleteLove(102)
        // Clearing the preferences file and starting a fresh process makes the next login count as
        // a fresh install, which is when the restore runs.
        app.getSharedPreferences("jakfasew", 0).edit().clear().commit()
        Host.freshProcess()
        db.getHistoryDao().insertHistory(KHistoryEntity().apply { vod_id = 101; vod_name = "山海"; watchTime = 1_000; progress = 0 })
        val login = open<KFLoginActivityKF>(loginIntent())
        login.submit(EMAIL, PWD)
        Host.settle(30) { login.isFinishing }
        // The kept row has watchTime 5_000 against the local 1_000, so its progress of 65_000
        // wins. The favourite comes back with its addTime, and the install no longer counts as
        // new.
        assertEquals(65_000L, db.getHistoryDao().getHistory(101)!!.progress)
        assertEquals(1_700_000_000, db.getLoveDao().getLove(102)!!.addTime)
        assertFalse(store.isNewInstall())
    }

    @Test
    fun theRestoreKeepsTheNewerRowByTimeAndRunsOnlyOnAFreshInstall() {
        fun history(id: Int, time: Long, from: String) = KHistoryEntity().apply { vod_id = id; watchTime = time; vod_name = from }
        fun love(id: Int, time: Int, from: String) = KLoveEntity().apply { vod_id = id; addTime = time; vod_name = from }
        // Local rows: 1 newer than the kept one, 2 older, 3 as old; 4 is kept only on the server.
        listOf(history(1, 300, "local"), history(2, 100, "local"), history(3, 200, "local")).forEach(db.getHistoryDao()::insertHistory)
        listOf(love(1, 300, "local"), love(2, 100, "local"), love(3, 200, "local")).forEach(db.getLoveDao()::insertLove)
        // The server keeps ids 1 to 4, each at time 200.
        content.setLibrary(EMAIL, Gson().toJson((1..4).map { love(it, 200, "kept") }), Gson().toJson((1..4).map { history(it, 200, "kept") }))
        store.setEmail(EMAIL)
        val model = LoginViewModel()
        val results = mutableListOf<Int>()
        // The second callback adds -1, so a failed fetch would show in results instead of a result
        // code.
        model.fetchHistoryLove({ results += it }, { results += -1 })
        Host.settle(30) { results.isNotEmpty() }

        assertEquals(listOf(1), results)
        // Worked trace: for id 1, local 300 beats kept 200. For id 2, local 100 loses. Id 3 ties
        // at 200 and the local row stays. Id 4 exists only on the server, so the kept row is
        // inserted.
        val expected = listOf("local", "kept", "local", "kept")
        assertEquals(expected, (1..4).map { db.getHistoryDao().getHistory(it)!!.vod_name })
        assertEquals(expected, (1..4).map { db.getLoveDao().getLove(it)!!.vod_name })
        // A second call returns 0 without a new fetchHistoryLove request, since the first restore
        // ended the fresh install.
        val fetches = content.requests().count { it["endpoint"] == "fetchHistoryLove" }
        model.fetchHistoryLove({ results += it }, { results += -1 })
        Host.settle(30) { results.size == 2 }
        assertEquals(listOf(1, 0), results)
        assertEquals(fetches, content.requests().count { it["endpoint"] == "fetchHistoryLove" })
    }

    @Test
    fun registerCountsTodaysAccountsAsksAgainAfterThreeAndStopsAtFive() {
        val register = open<KFRegisterActivityKF>(open<KFLoginActivityKF>(loginIntent()).tapOpening(R.id.register_tv))
        register.type(R.id.email_et, "zhou@example.com")
        register.type(R.id.pwd_et, "zhou-password")
        fun submit(): String {
            register.findViewById<View>(R.id.register_bt).performClick()
            return latestDialog()!!.message().also { latestDialog()!!.dismiss() }
        }
        // Three accounts already today bring a confirm-again dialog; five bring a refusal, and no
        // Login row is created for the email.
        repeat(3) { store.incrementRegister() }
        assertEquals(3, store.getRegisterCount())
        assertEquals("您已经注册过多个账号了,确定还要再注册吗?", submit())
        repeat(2) { store.incrementRegister() }
        assertEquals("您今天已经注册过多个账号,暂时不能注册,如有需要请明天再注册", submit())
        assertTrue(leanCloud.rows("Login").none { it["email"].asString == "zhou@example.com" })

        // The stored value pairs an earlier day with a count of 9. Since that day is not today,
        // getRegisterCount reads 0 and the next increment gives 1.
        app.getSharedPreferences("jakfasew", 0).edit().putString("key_regkfkister_date_times", "2020-01-01&9").commit()
        assertEquals(0, store.getRegisterCount())
        store.incrementRegister()
        assertEquals(1, store.getRegisterCount())
    }

    private companion object {
        const val EMAIL = "lin@example.com"
        const val PWD = "lin-password"
    }
}
