package com.li.feiyang

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -q test -Dtest=LaunchApp`): starts the stand-in servers, then the app from its
 * manifest (the Application, then the launcher activity), follows each screen it opens, saves a PNG of each once its
 * content is in (and of the dialogs it shows) in target/screens and prints the activity on top. Its name matches no
 * surefire include, so a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        StubServers.start()
        Host.installProviders()
        val app = RuntimeEnvironment.getApplication()
        val dir = File(System.getProperty("shots", "target/screens")).absoluteFile.apply { mkdirs() }
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var top: Activity? = null
        var screen = 0
        while (intent != null && screen < 5) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Until the screen opens the next one or a list on it shows items, at most a minute.
            Host.settle(seconds = 60) {
                activity.isFinishing || filled(activity.window.decorView)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val png = File(dir, "${++screen}-${cls.simpleName}.png")
            save(activity.window.decorView, png)
            println("screen $screen: ${cls.name} -> $png")
            // A dialog's owner activity is set only for the activity's managed dialogs; the others reach it through their
            // context, which AppCompat wraps.
            ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) == activity }.forEachIndexed { i, it ->
                save(it.window!!.decorView, File(dir, "$screen-${cls.simpleName}-dialog${i + 1}.png"))
                println("  with a dialog -> $screen-${cls.simpleName}-dialog${i + 1}.png")
            }
            if (!activity.isFinishing) top = activity
            intent = generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.packageName == app.packageName }
        }
        println("top activity: ${top?.javaClass?.name}")
    }

    /** Whether a list on screen has items. */
    private fun filled(v: View): Boolean = v.isShown && v.getGlobalVisibleRect(Rect()) &&
        if (v is RecyclerView) v.childCount > 0 else v is ViewGroup && (0 until v.childCount).any { filled(v.getChildAt(it)) }

    private fun activityOf(context: Context): Activity? =
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

    private fun save(decor: View, png: File) {
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
