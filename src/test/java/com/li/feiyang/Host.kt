package com.li.feiyang

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.common.DownloadCenter
import com.jaldanix.pool.renderer.PoolConfig
import com.li.feiyang.net.HttpClient
import okhttp3.OkHttpClient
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
        for (cls in listOf(com.live.videos.prefs.PreferenceStore::class.java, com.li.feiyang.db.KAppDBNew::class.java,
                com.jaldanix.pool.db.DownloadDb::class.java)) {
            val field = cls.getDeclaredField("instance").apply { isAccessible = true }
            (field.get(null) as? androidx.room.RoomDatabase)?.close()
            field.set(null, null)
        }
        dropDownloadEngine()
        installProviders()
        emptyHttpCache()
    }

    private fun declared(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }

    /**
     * The download engine's singletons (DownloadCenter, PoolConfig, CommonDownloadManager) are released and dropped;
     * the new Application's DownloadCenter.init runs again with them gone.
     */
    private fun dropDownloadEngine() {
        val center = DownloadCenter::class.java
        val manager = declared(center, "downloadManager").get(null) as DownloadManager?
        manager?.release()
        (declared(center, "cache").get(null) as SimpleCache?)?.release()
        (declared(center, "databaseProvider").get(null) as ExoDatabaseProvider?)?.close()
        for (name in listOf("downloadManager", "cache", "helper", "databaseProvider", "downloadDirectory")) {
            declared(center, name).set(null, null)
        }
        declared(PoolConfig::class.java, "instance").set(null, null)
        DownloadCenter.init(RuntimeEnvironment.getApplication())
        // CommonDownloadManager holds the manager it found when its class was loaded, which made the one just released.
        if (manager != null) {
            val old = declared(CommonDownloadManager::class.java, "instance").get(null) as CommonDownloadManager?
            old?.setUiTimerEnabled(false)
            declared(CommonDownloadManager::class.java, "instance").set(null, null)
            declared(CommonDownloadManager::class.java, "downloadManager").set(null, DownloadCenter.getDownloadManager())
        }
    }

    /** Empties the OkHttp disk cache of HttpClient, which lives for the whole JVM, so no test gets another's answer. */
    fun emptyHttpCache() {
        (declared(HttpClient::class.java, "okHttpClient").get(HttpClient.instance) as OkHttpClient).cache?.evictAll()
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

    /**
     * Lets [seconds] of wall time pass in steps of 100 ms of clock time on the main looper, running every ExoPlayer
     * playback looper along, until [done] holds: a player's position follows the clock only when both run.
     */
    fun play(seconds: Long = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            org.robolectric.shadows.ShadowLooper.getAllLoopers()
                .filter { it.thread.name == "ExoPlayer:Playback" && it.thread.isAlive }
                .forEach { runCatching { shadowOf(it).idle() } }
            Thread.sleep(10)
        }
    }
}
