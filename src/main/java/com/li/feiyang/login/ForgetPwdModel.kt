/*
 * Sends a password email request: the email and password go with a fixed salt through
 * ContentFilter.encryptAll into the "params" field, the version code string goes into "code", and
 * doHttp runs the ApiService call. The outcome is routed to the caller's success or fail callback.
 */
package com.li.feiyang.login

import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.net.ApiService
import com.li.feiyang.net.HttpClient
import com.li.feiyang.net.VideoViewModel
import com.live.videos.prefs.CommonUtils2

class ForgetPwdModel : VideoViewModel() {
    fun sendEmail(email: String, pwd: String, success: () -> Unit, fail: (String?) -> Unit) {
        doHttp({
            val params: MutableMap<String, String> = HashMap()
            params["params"] = ContentFilter.encryptAll(salt, email, pwd)
            params["code"] = CommonUtils2.getVersionCodeString()
            HttpClient.instance.createService(
                ApiService::class.java
            ).sendEmail(params)
        }, success = {
            success()
        }, fail = { error ->
            fail(error)
        })
    }

    /**
     * The getter returns the same literal on every read, and sendEmail is its only reader here.
     */
    private val salt: String
        get() = "wasai"
}
