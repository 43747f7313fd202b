package com.li.feiyang.net

import com.li.feiyang.Host
import com.li.feiyang.net.repository.KFBaseModel
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** The clock check every answer goes through: result 0 and a server time within two days of the device's. */
@RunWith(RobolectricTestRunner::class)
class KFBaseScopeViewModelTest {
    private val day = 24 * 3600 * 1000L

    /** What doHttp reports for an answer with [result] and a server time [offset] from now (0: no time sent). */
    private fun outcome(result: Int, offset: Long?): String? {
        var seen: String? = "none"
        val answer = KFBaseModel().apply { this.result = result; timestamp = offset?.let { System.currentTimeMillis() + it } ?: 0 }
        KFBaseScopeViewModel().doHttp({ answer }, { seen = "ok" }, { seen = "fail:$it" })
        Host.settle { seen != "none" }
        return seen
    }

    @Test
    fun answersWithinTwoDaysPassAndOthersAreAClockError() {
        assertEquals("ok", outcome(0, null))
        assertEquals("ok", outcome(0, day))
        assertEquals("ok", outcome(0, -day))
        assertEquals("fail:timeError", outcome(0, 3 * day))
        assertEquals("fail:timeError", outcome(0, -3 * day))
        assertEquals("fail:null", outcome(1, 0))
    }

    @Test
    fun everyRequestHasItsOwnThreeRetries() {
        // The network behind the app's RetryInterceptor answers 500 to every call; /timeout times out on its retry
        // and /slow holds its retry until released.
        val calls = ConcurrentHashMap<String, AtomicInteger>()
        val inRetry = CountDownLatch(1)
        val release = CountDownLatch(1)
        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(3)).addInterceptor { chain ->
            val path = chain.request().url.encodedPath
            val n = calls.getOrPut(path) { AtomicInteger() }.incrementAndGet()
            if (path == "/timeout" && n > 1) throw SocketTimeoutException()
            if (path == "/slow" && n == 2) { inRetry.countDown(); release.await() }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("busy").body("".toResponseBody()).build()
        }.build()
        fun get(path: String) = client.newCall(Request.Builder().url("http://127.0.0.1$path").build()).execute().close()

        assertThrows(SocketTimeoutException::class.java) { get("/timeout") }
        get("/after-timeout")
        val slow = thread { get("/slow") }
        inRetry.await()
        get("/meanwhile")
        release.countDown()
        slow.join()
        assertEquals(mapOf("/timeout" to 2, "/after-timeout" to 4, "/slow" to 4, "/meanwhile" to 4), calls.mapValues { it.value.get() })
    }
}
