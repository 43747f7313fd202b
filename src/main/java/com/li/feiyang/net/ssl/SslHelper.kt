package com.li.feiyang.net.ssl

import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS set-up for OkHttp: client keys from the given (loaded) key store, server certificates checked
 * against the platform's trusted CAs.
 */
class SslHelper(keyStore: KeyStore) {
    val trustManager: X509TrustManager
    val sslContext: SSLContext

    init {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, CharArray(0))

        sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagerFactory.keyManagers, arrayOf(trustManager), null)
    }
}
