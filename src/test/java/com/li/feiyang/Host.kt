package com.li.feiyang

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import com.google.android.exoplayer2.offline.DownloadService
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.common.DownloadCenter
import com.jaldanix.pool.common.KFCommonNetService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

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
        installProviders()
        freshDownloads()
    }

    private fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }

    private var downloadService: ServiceController<KFCommonNetService>? = null
    private var startId = 0

    /**
     * Drops the download engine's singletons (after releasing what they hold), the EventBus and HttpClient's cached
     * answers, then sets the engine up from the new Application as its onCreate does in a new process.
     */
    private fun freshDownloads() {
        downloadService?.destroy()
        downloadService = null
        (field(DownloadService::class.java, "downloadManagerHelpers").get(null) as MutableMap<*, *>).clear()
        field(CommonDownloadManager::class.java, "instance").run { (get(null) as CommonDownloadManager?)?.setUiTimerEnabled(false); set(null, null) }
        val center = DownloadCenter::class.java
        (field(center, "downloadManager").get(null) as com.google.android.exoplayer2.offline.DownloadManager?)?.release()
        (field(center, "cache").get(null) as com.google.android.exoplayer2.upstream.cache.Cache?)?.release()
        (field(center, "databaseProvider").get(null) as android.database.sqlite.SQLiteOpenHelper?)?.close()
        for (name in listOf("downloadManager", "cache", "helper", "databaseProvider", "downloadDirectory")) field(center, name).set(null, null)
        field(com.jaldanix.pool.renderer.PoolConfig::class.java, "instance").set(null, null)
        field(com.jaldanix.pool.db.DownloadDb::class.java, "instance").run { (get(null) as androidx.room.RoomDatabase?)?.close(); set(null, null) }
        field(org.greenrobot.eventbus.EventBus::class.java, "defaultInstance").set(null, null)
        DownloadCenter.init(RuntimeEnvironment.getApplication())
        field(CommonDownloadManager::class.java, "downloadManager").set(null, DownloadCenter.getDownloadManager())
        (field(com.li.feiyang.net.HttpClient::class.java, "okHttpClient").get(com.li.feiyang.net.HttpClient.instance) as okhttp3.OkHttpClient).cache?.evictAll()
    }

    /**
     * Joins a network as the system reports it: Wi-Fi (unmetered) or mobile data, with internet access that the
     * system has [validated] or not yet, and tells the registered network callbacks.
     */
    fun network(wifi: Boolean, validated: Boolean = true) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (wifi) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Leaves the network: the system then reports no active network. */
    fun offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    /**
     * Runs the recorded starts of the download service as a device does: one instance, a start command for each
     * intent, and a new instance once it has stopped itself. Other recorded starts are left recorded.
     */
    fun runDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).peekNextStartedService()?.component?.className == KFCommonNetService::class.java.name) {
            val intent = shadowOf(app).nextStartedService
            downloadService?.takeIf { shadowOf(it.get()).isStoppedBySelf }?.let { it.destroy(); downloadService = null }
            val service = downloadService ?: Robolectric.buildService(KFCommonNetService::class.java, intent).create()
            downloadService = service
            service.get().onStartCommand(intent, 0, ++startId)
        }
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
