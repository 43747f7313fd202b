/*
 * Builds one shared OkHttpClient and creates a Retrofit instance from it on first use, then hands
 * out endpoint proxies such as ApiService. The client bypasses proxies, keeps a disk cache under
 * the app's external cache directory, uses 15-second timeouts, and chains cache, settings-header,
 * query-parameter and retry interceptors. HttpClient.instance builds it lazily, so
 * KFNetWorkC.appContext must be set before first use.
 */
package com.li.feiyang.net

import com.li.feiyang.net.ssl.SslHelper
import com.live.videos.config.ServerConfig
import java.io.File
import java.net.Proxy
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpClient {
    private var retrofit: Retrofit? = null
    private val readTimeout = 15
    private val connectTimeout = 15
    private val writeTimeout = 15
    private val okHttpClient: OkHttpClient = buildClient()

    private fun buildClient(): OkHttpClient {
        val context = KFNetWorkC.appContext
        val builder = OkHttpClient.Builder()
        builder.proxy(Proxy.NO_PROXY)

        val cacheDirectory = File(context.externalCacheDir, "json")
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        // OkHttp treats the second argument as the cache's maximum size in bytes.
        builder.cache(Cache(cacheDirectory, 724288000))

        configureSsl(builder)

        builder.readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
        builder.connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)

        // Application interceptors run in the order they are added. OfflineCacheInterceptor is
        // outermost, the package query parameter is added before any retry, and
        // SettingsHeaderInterceptor sees the response only after RetryInterceptor has finished.
        // The network interceptor runs only for responses actually fetched from the network.
        builder.addNetworkInterceptor(CacheInterceptor())
        builder.addInterceptor(OfflineCacheInterceptor())
        builder.addInterceptor(SettingsHeaderInterceptor())
        builder.addInterceptor(QueryParameterInterceptor("package", context.packageName))
        builder.addInterceptor(RetryInterceptor(3))
        return builder.build()
    }

    @Throws(Exception::class)
    private fun configureSsl(builder: OkHttpClient.Builder) {
        // An empty keystore, loaded with a null stream and password, is handed to SslHelper to
        // build the socket factory and trust manager.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
        }
        val sslHelper = SslHelper(keyStore)
        val hostnameVerifier = DefaultHostnameVerifier()
        builder.sslSocketFactory(sslHelper.sslContext.socketFactory, sslHelper.trustManager)
        builder.hostnameVerifier(hostnameVerifier)
    }

    fun <T> createService(service: Class<T>): T {
        // Retrofit is built once and reused, so the base URL read on the first call stays fixed
        // for every later service. EmptyBodyConverterFactory is added before Gson, so Retrofit
        // asks it first for each response body.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit!!.create(service)
    }

    class DefaultHostnameVerifier : HostnameVerifier {
        override fun verify(hostName: String, sslSession: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession)
        }
    }

    companion object {
        val instance: HttpClient by lazy { HttpClient() }
    }
}
