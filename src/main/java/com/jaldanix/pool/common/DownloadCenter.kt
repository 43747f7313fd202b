/*
 * Holds the process-wide ExoPlayer download setup: the application, a database provider, a
 * SimpleCache, and one DownloadManager with its DownloadStarter. init must run first, because the
 * other members dereference application with !!. The pieces are built lazily. The cache is created
 * on first read. The manager and starter are created together on the first getDownloadManager or
 * getDownloadStarter call, which also migrates legacy action files into the index and applies the
 * network requirement chosen at init.
 */
package com.jaldanix.pool.common

import android.app.Application
import com.jaldanix.pool.renderer.PoolConfig
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import java.io.File
import java.io.IOException

object DownloadCenter {
    private var application: Application? = null
    private var downloadDirectory: File? = null
    private var downloadManager: DownloadManager? = null
    /**
     * The getter is synchronized on DownloadCenter, the same lock that initDownloadManager uses,
     * so only one SimpleCache is created for the directory.
     */
    @get:Synchronized
    var cache: Cache? = null
        get() {
            if (field == null) {
                val downloadContentDirectory = File(getDownloadDirectory(), "downloads")
                // Content lives in a downloads subfolder of the chosen directory and is never
                // evicted.
                field = SimpleCache(downloadContentDirectory, NoOpCacheEvictor(), getDatabaseProvider())
            }
            return field
        }
        private set

    private var helper: DownloadStarter? = null
    private var databaseProvider: DatabaseProvider? = null
    /**
     * Defaults to true, so the unmetered requirement applies unless init finds that mobile data is
     * allowed.
     */
    private var unmeteredOnly = true
    private var userAgent: String? = null

    // Prefers external app storage and falls back to internal storage
    private fun getDownloadDirectory(): File {
        // Resolved once; getExternalFilesDir returns null when shared storage is unavailable.
        if (downloadDirectory == null) {
            downloadDirectory = application!!.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = application!!.filesDir
            }
        }
        return downloadDirectory!!
    }

    fun getDownloadManager(): DownloadManager {
        initDownloadManager()
        return downloadManager!!
    }

    fun getDownloadStarter(): DownloadStarter {
        initDownloadManager()
        return helper!!
    }

    @Synchronized
    private fun initDownloadManager() {
        if (downloadManager == null) {
            val downloadIndex = DefaultDownloadIndex(getDatabaseProvider())
            // Legacy action files are migrated before the manager reads the index: entries from
            // actions are added without being marked completed, and those from tracked_actions are
            // added as completed.
            upgradeActionFile("actions", downloadIndex, false)
            upgradeActionFile("tracked_actions", downloadIndex, true)
            // Downloads write into the shared cache and fetch over HTTP with the user agent set in
            // init.
            val cacheDataSourceFactory = CacheDataSource.Factory().setCache(cache!!).setUpstreamDataSourceFactory(createHttpDataSourceFactory())
            downloadManager = DownloadManager(application!!, downloadIndex, DefaultDownloaderFactory(cacheDataSourceFactory))
            // Applied here because both setters do nothing while downloadManager is still null.
            if (unmeteredOnly) {
                setUnmeteredRequirement()
            } else {
                setNetworkRequirement()
            }
            // The starter gets a cache-backed factory, so it can read content that is already
            // cached.
            helper = DownloadStarter(application!!, createDataSourceFactory())
        }
    }

    private fun upgradeActionFile(fileName: String, downloadIndex: DefaultDownloadIndex, addNewDownloadsAsCompleted: Boolean) {
        try {
            // A failed migration is logged and skipped, so manager creation still goes on.
            ActionFileUpgradeUtil.upgradeAndDelete(File(getDownloadDirectory(), fileName), null, downloadIndex, true, addNewDownloadsAsCompleted)
        } catch (e: IOException) {
            Log.e("DownloadApp", "Failed to upgrade action file: $fileName", e)
        }
    }

    fun createDataSourceFactory(): DataSource.Factory {
        return createCacheDataSourceFactory(DefaultDataSourceFactory(application!!, createHttpDataSourceFactory()), cache!!)
    }

    fun createHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(userAgent)
    }

    fun getApplication(): Application {
        return application!!
    }

    fun createCacheDataSourceFactory(upstreamFactory: DataSource.Factory, cache: Cache): CacheDataSourceFactory {
        // Reads from the cache, falls back to upstream, and writes through the default sink.
        return CacheDataSourceFactory(
                cache, upstreamFactory, FileDataSourceFactory(), null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null)
    }

    private fun getDatabaseProvider(): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = ExoDatabaseProvider(getApplication())
        }
        return databaseProvider!!
    }

    fun init(application: Application) {
        this.application = application
        PoolConfig.init(application)
        // PoolConfig is read only here; later changes reach the manager only through the two
        // requirement setters.
        unmeteredOnly = !PoolConfig.getInstance().isMobileDataAllowed
        userAgent = Util.getUserAgent(application, application.packageName)
    }

    fun setNetworkRequirement() {
        // Has an effect only once the manager exists; before that the call does nothing.
        downloadManager?.requirements = Requirements(Requirements.NETWORK)
    }

    fun setUnmeteredRequirement() {
        downloadManager?.requirements = Requirements(Requirements.NETWORK_UNMETERED)
    }
}
