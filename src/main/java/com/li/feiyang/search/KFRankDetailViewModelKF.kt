/*
 * Loads a ranked video list for a given type and reports it through caller-supplied success and
 * fail callbacks. It checks connectivity first and runs the request through the inherited doHttp
 * helper.
 */
package com.li.feiyang.search

import com.li.feiyang.R
import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.net.ApiService
import com.li.feiyang.net.HttpClient
import com.li.feiyang.net.VideoViewModel
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2

class KFRankDetailViewModelKF : VideoViewModel() {

    fun fetchResult(bigType: Int, success: (ArrayList<VideoEntity>) -> Unit, fail: (String?) -> Unit) {

        // When offline, a toast is shown and neither callback runs, so callers get no reply at
        // all.
        if (!CommonUtils2.isNetworkConnected()) {
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfno_net_error))
            return
        }
        doHttp({
            val service = HttpClient.instance.createService(ApiService::class.java)
            service.fetchRank(ContentFilter.encrypt(bigType), CommonUtils2.getVersionCodeString())
        }, { response ->
            val videos = response.data
            // A response without data counts as a failure with a null message, while the error
            // lambda forwards its own message.
            if (videos == null) {
                fail.invoke(null)
            } else {
                success.invoke(videos as ArrayList<VideoEntity>)
            }
        }, {
            fail.invoke(it)
        })

    }
}
