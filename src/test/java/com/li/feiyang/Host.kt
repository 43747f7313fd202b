package com.li.feiyang

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The host parts that a device gives and Robolectric doesn't, for the start command and the tests. */
object Host {
    /** Creates the manifest's content providers, as a device does when the app's process starts. */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /**
     * A device starts every test's app in a new process; this JVM keeps the app's singletons from one test to the
     * next, so they are dropped and rebuilt from the new Application.
     */
    fun freshProcess() {
        for (cls in listOf(com.live.videos.prefs.PreferenceStore::class.java, com.li.feiyang.db.KAppDBNew::class.java)) {
            val field = cls.getDeclaredField("instance").apply { isAccessible = true }
            (field.get(null) as? androidx.room.RoomDatabase)?.close()
            field.set(null, null)
        }
        evictHttpCache()
        installProviders()
    }

    /** Empties HttpClient's OkHttp disk cache, which this JVM keeps from one test to the next. */
    fun evictHttpCache() {
        val cls = com.li.feiyang.net.HttpClient::class.java
        val made = cls.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!made.isInitialized()) return
        val client = cls.getDeclaredField("okHttpClient").apply { isAccessible = true }.get(made.value)
        (client as okhttp3.OkHttpClient).cache?.evictAll()
    }

    /** Runs the main looper until [done] holds or [seconds] pass, giving the servers' answers time to arrive. */
    fun settle(seconds: Long = 10, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
