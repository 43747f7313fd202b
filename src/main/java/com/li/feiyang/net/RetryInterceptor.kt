/*
 * Re-sends any request whose response is not successful, up to maxRetries extra times, and returns
 * the last response.
 */
package com.li.feiyang.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(maxRetries: Int) : Interceptor {
    private var maxRetries = 3
    private val retryEnabled = true


    /**
     * A non-positive argument keeps the default of 3. Example: RetryInterceptor(3) makes at most 4
     * attempts in total.
     */
    init {
        if (maxRetries > 0) {
            this.maxRetries = maxRetries
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)
        // Counted per call, so requests on other threads neither share nor reset it.
        var retryCount = 0

        // 只在允许重试时执行
        if (retryEnabled) {
            // Each failed response is closed before the next attempt so its connection is freed;
            // the final response is returned whether it succeeded or not.
            while (!response.isSuccessful && retryCount < maxRetries) {
                // 仅在失败的响应场景下尝试重试
                retryCount++
                response.close()
                response = chain.proceed(request)
            }
        }
        return response
    }
}
