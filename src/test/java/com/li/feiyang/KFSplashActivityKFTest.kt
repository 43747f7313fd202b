/*
 * Robolectric tests of the launcher activity. Each test rebuilds the app's singletons, starts
 * KFSplashActivityKF from the package's launch intent and checks the activity it starts next. The
 * first checks that the stored categories match CategoryUtils by list_id. It also checks that
 * push_type, video_id and push_msg are copied to the main-screen intent and that no video_name is
 * added. The second shows that without push_type, even a video_id extra is not passed on.
 */
package com.li.feiyang

import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.widget.JsonListParser
import com.live.videos.prefs.PreferenceStore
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

/** The launcher activity seeds the category list and opens the main screen, passing push extras on. */
@RunWith(RobolectricTestRunner::class)
class KFSplashActivityKFTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each test begins from new-process state, so a category list stored by an earlier test can't
     * make the first test pass.
     */
    @Before
    fun setUp() = Host.freshProcess()

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun seedsCategoriesAndOpensMainWithPushExtras() {
        val intent = launcher().putExtra("push_type", "1").putExtra("video_id", "42").putExtra("push_msg", "new")
        val splash = Robolectric.buildActivity(KFSplashActivityKF::class.java, intent).setup().get()

        val stored = JsonListParser.parseCategoryList(PreferenceStore.getOrCreate().getVideoTitleNew())
        assertEquals(CategoryUtils.getCategories().map { it.list_id }, stored.map { it.list_id })
        val main = shadowOf(app).nextStartedActivity
        assertEquals("com.li.feiyang.KFMainActivityKF", main.component!!.className)
        assertEquals("1", main.getStringExtra("push_type"))
        assertEquals("42", main.getStringExtra("video_id"))
        assertEquals("new", main.getStringExtra("push_msg"))
        assertFalse(main.hasExtra("video_name"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutPushTypeOpensMainWithoutExtras() {
        val intent = launcher().putExtra("video_id", "42")
        Robolectric.buildActivity(KFSplashActivityKF::class.java, intent).setup()

        val main = shadowOf(app).nextStartedActivity
        assertEquals("com.li.feiyang.KFMainActivityKF", main.component!!.className)
        // Without push_type, the main-screen intent carries none of the launch extras.
        assertFalse(main.hasExtra("video_id"))
    }
}
