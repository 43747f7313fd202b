/*
 * Restores a signed-in user's watch history and favourites from the server, once per fresh
 * install. fetchHistoryLove skips the network unless the install flag is set. Otherwise it sends
 * the encrypted stored email, URL-decodes and parses the two JSON payloads on the IO dispatcher,
 * and folds them into the local database through the merge helpers. The flag is cleared only on
 * the success path, so a failed request leaves it set and a later call tries again.
 */
package com.li.feiyang.login

import android.text.TextUtils
import com.li.feiyang.bean.HistoryLoveTemp
import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.net.ApiService
import com.li.feiyang.net.HttpClient
import com.li.feiyang.net.VideoViewModel
import com.li.feiyang.widget.JsonListParser
import com.live.videos.bean.KHistoryEntity
import com.live.videos.bean.KLoveEntity
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLDecoder

class LoginViewModel : VideoViewModel() {

    // Keeps the remote entry only when it is missing locally or newer than the local one
    private fun mergeHistory(historyList: List<KHistoryEntity>?) {
        historyList?.forEach { remoteItem ->
            val historyDao = KAppDBNew.getDatabase().getHistoryDao()
            val existing = historyDao.getHistory(remoteItem.vod_id)
            if (existing == null) {
                historyDao.insertHistory(remoteItem)
            } else {
                // The check is strictly greater, so a tie keeps the local row: remote watchTime
                // 100 against local 100 inserts nothing.
                if (remoteItem.watchTime > existing.watchTime) {
                    historyDao.insertHistory(remoteItem)
                }
            }
        }
    }

    /**
     * Uses the same merge rule as history but compares addTime, and an equal addTime also keeps
     * the local entry.
     */
    private fun mergeLove(loveList: List<KLoveEntity>?) {
        loveList?.forEach { remoteItem ->
            val loveDao = KAppDBNew.getDatabase().getLoveDao()
            val existing = loveDao.getLove(remoteItem.vod_id)
            if (existing == null) {
                loveDao.insertLove(remoteItem)
            } else {
                if (remoteItem.addTime > existing.addTime) {
                    loveDao.insertLove(remoteItem)
                }
            }
        }
    }

    /**
     * Reports 0 when the sync was skipped and 1 after it ran, while fail is called with no detail.
     */
    fun fetchHistoryLove(success: (Int) -> Unit, fail: () -> Unit) {
        if (!PreferenceStore.getOrCreate().isNewInstall()) {
            success.invoke(0)
            return
        }
        val email = PreferenceStore.getOrCreate().getEmail() ?: ""
        doHttp({
            HttpClient.instance.createService(ApiService::class.java)
                .fetchHistoryLove(param = ContentFilter.encrypt(email), code = CommonUtils2.getVersionCodeString())
        }, { res ->
            withContext(Dispatchers.IO) {
                // A missing body still counts as success below: nothing is merged, yet the install
                // flag is cleared and success gets 1.
                val data = res.data ?: return@withContext HistoryLoveTemp()
                // An empty decoded string yields a null list, which mergeHistory turns into a
                // no-op.
                val historyList = data.history?.let { URLDecoder.decode(it, "utf-8") }?.takeIf {
                    !TextUtils.isEmpty(it)
                }?.let {
                    JsonListParser.parseHistoryList(it)
                }
                val loveList = data.love?.let { URLDecoder.decode(it, "utf-8") }?.takeIf {
                    !TextUtils.isEmpty(it)
                }?.let {
                    JsonListParser.parseLoveList(it)
                }
                mergeHistory(historyList)
                mergeLove(loveList)
            }
            PreferenceStore.getOrCreate().markNotNewInstall()
            success.invoke(1)
        }, {
            fail.invoke()
        })
    }

}
