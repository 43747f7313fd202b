/*
 * Passes each request through unchanged, then reads two encrypted response headers, "interval" and
 * "search_local". It decrypts them with DesCipher and stores the results in AppSettings.instance.
 * A missing or empty header leaves settings untouched, and a malformed interval payload is ignored
 * as a whole.
 */
package com.li.feiyang.net

import android.text.TextUtils
import com.li.feiyang.billing.AppSettings
import com.live.videos.prefs.DesCipher
import com.live.videos.prefs.LogUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class SettingsHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .build()

        val response = chain.proceed(request)

        applyIntervalHeader(response)
        applySearchLocalHeader(response)

        return response
    }

    private fun applyIntervalHeader(response: Response) {
        val encoded = response.header("interval") ?: return
        if (TextUtils.isEmpty(encoded)) return
        val decoded = DesCipher.decrypt(encoded)
        LogUtils.logDebug("SettingsHeaderInterceptor,interval=$decoded")
        val values = parseIntervals(decoded)
        if (values != null) {
            var i = 0
            // Values are assigned by position to the home, search, detail and category intervals,
            // and entries past the fourth are dropped. Example: "30&60&90" sets the first three
            // and leaves categoryInterval unchanged.
            for (value in values) {
                when (i) {
                    0 -> AppSettings.instance.homeInterval = value
                    1 -> AppSettings.instance.searchInterval = value
                    2 -> AppSettings.instance.detailInterval = value
                    3 -> AppSettings.instance.categoryInterval = value
                }
                i++
            }
        }
    }

    private fun applySearchLocalHeader(response: Response) {
        val encoded = response.header("search_local") ?: return
        if (TextUtils.isEmpty(encoded)) return
        val decoded = DesCipher.decrypt(encoded)
        // Only a decoded value of exactly 0 turns searchLocal on; any other number, or text that
        // cannot be parsed, turns it off.
        val useLocal = isZeroFlag(decoded)
        AppSettings.instance.searchLocal = useLocal
    }

    private fun parseIntervals(payload: String?): List<Int>? {
        if (TextUtils.isEmpty(payload)) return null
        return try {
            val parts = payload!!.split("&")
            // At least three parts are required, and a single non-integer part makes toInt throw,
            // so the whole result becomes null.
            if (parts.isNotEmpty() && parts.size >= 3) {
                val result: MutableList<Int> = ArrayList()
                for (part in parts) {
                    result.add(part.toInt())
                }
                result
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun isZeroFlag(raw: String?): Boolean {
        if (TextUtils.isEmpty(raw)) return false
        try {
            return raw!!.toInt() == 0
        } catch (ignored: Exception) {
            // keep false on parse error
        }
        return false
    }
}
