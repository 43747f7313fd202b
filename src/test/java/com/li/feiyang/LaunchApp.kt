package com.li.feiyang

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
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
 * manifest (the Application, then the launcher activity), follows each screen it opens, saves a PNG of each (and of
 * a dialog it shows) in target/screens and prints the activity on top. Its name matches no surefire include, so a plain `mvn test` leaves it out.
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
            Host.settle(seconds = 3)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val png = File(dir, "${++screen}-${cls.simpleName}.png")
            save(activity.window.decorView, png)
            println("screen $screen: ${cls.name} -> $png")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity == activity }?.let {
                save(it.window!!.decorView, File(dir, "$screen-${cls.simpleName}-dialog.png"))
                println("  with a dialog -> $screen-${cls.simpleName}-dialog.png")
            }
            if (!activity.isFinishing) top = activity
            intent = generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.packageName == app.packageName }
        }
        println("top activity: ${top?.javaClass?.name}")
    }

    private fun save(decor: android.view.View, png: File) {
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
