/*
 * Loads video details for playback and records viewing activity. loadVideo reads the local
 * database on the IO dispatcher and returns the cached entry when it is fresh; otherwise
 * fetchVideo requests it from the network and saves the first result before handing it on. The
 * class also sends feedback, requests recommendations for a category and stores watch history.
 * Callers supply all callbacks, and startRequest/endRequest wrap only network fetches.
 */
package com.li.feiyang.detail

import androidx.lifecycle.viewModelScope
import com.li.feiyang.billing.AppSettings
import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.db.VideoRepository
import com.li.feiyang.net.ApiService
import com.li.feiyang.net.HttpClient
import com.li.feiyang.net.VideoViewModel
import com.live.videos.bean.KHistoryEntity
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.LogUtils
import com.live.videos.prefs.PreferenceStore
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayViewModel : VideoViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * A category is supported when vod_cid falls in one of these fixed ranges or equals 42; only
     * these entries can expire in isStale. For example, cid 15 is in 12..17 and is supported,
     * while cid 18 is not.
     */
    private fun isSupportedCategory(entity: VideoEntity): Boolean {
        val cid = entity.vod_cid
        return (96..101).contains(cid) || (91..94).contains(cid) || (12..17).contains(cid) || cid == 42
    }

    // A missing entry is always stale; entries of supported categories expire after the
    // configured interval in minutes (updateTime is in seconds).
    private fun isStale(entity: VideoEntity?): Boolean {
        if (entity == null) return true
        if (!isSupportedCategory(entity)) return false
        // Example: with updateTime 1000 and an interval of 5, the entry becomes stale once the
        // current time in seconds reaches 1300.
        return entity.updateTime + AppSettings.instance.detailInterval * 60 <= System.currentTimeMillis() / 1000
    }

    /**
     * Both callback branches call endRequest before success or fail. An empty result list is
     * reported as fail with a null message.
     */
    private fun fetchVideo(vodId: Int, startRequest: () -> Unit, endRequest: () -> Unit, success: (VideoEntity) -> Unit, fail: (String?) -> Unit) {
        startRequest()
        fetchDetailById(vodId,
            { list ->
                endRequest()
                if (list.isEmpty()) {
                    fail(null)
                } else {
                    // success receives the entity returned by saveVideo, not the raw network item.
                    val saved = VideoRepository.saveVideo(list[0])
                    success(saved!!)
                }
            },
            { msg ->
                endRequest()
                fail(msg)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * On a cache hit, only success runs; startRequest and endRequest run only when a network fetch
     * happens.
     */
    fun loadVideo(vodId: Int, startRequest: () -> Unit, endRequest: () -> Unit, success: (VideoEntity) -> Unit, fail: (String?) -> Unit) {
        viewModelScope.launch {
            val cached = withContext(Dispatchers.IO) {
                KAppDBNew.getDatabase().getVideoDao().getVideo(vodId)
            }
            if (isStale(cached)) {
                fetchVideo(vodId, startRequest, endRequest, success, fail)
            } else {
                // cached is non-null here because isStale returns true for null.
                success(cached!!)
            }
        }
    }

    fun feedback(title: String, success: () -> Unit, fail: (String?) -> Unit) {
        doHttp(
            {
                val params = HashMap<String, String>()
                // When no email is stored, the literal "NULL" is encrypted together with the fixed
                // value 1 and the title.
                params["params"] = ContentFilter.encryptAll(1, PreferenceStore.getOrCreate().getEmail() ?: "NULL", title)
                params["code"] = CommonUtils2.getVersionCodeString()
                HttpClient.instance.createService(ApiService::class.java).feedback(params)
            },
            { success() },
            { fail(it) }
        )
    }

    fun loadRecommend(vodCid: Int, success: (ArrayList<VideoEntity>) -> Unit, fail: (String?) -> Unit) {
        // A non-positive category fails at once with a null message, and no request is sent.
        if (vodCid <= 0) {
            fail(null)
            return
        }
        LogUtils.logDebug("fetchRecommendData vodCid=$vodCid")
        fetchRecommend(vodCid, success, fail)
    }

    fun saveHistory(sourceIndex: Int, playIndex: Int, entity: VideoEntity?, progress: Long) {
        // A missing entity or any negative index returns silently, and nothing is stored.
        if (entity == null || playIndex < 0 || sourceIndex < 0) return
        val historyEntity = KHistoryEntity()
        historyEntity.vod_id = entity.vod_id
        // watchTime is in milliseconds, unlike updateTime, which is in seconds.
        historyEntity.watchTime = System.currentTimeMillis()
        historyEntity.progress = progress
        historyEntity.sourceIndex = sourceIndex
        historyEntity.playIndex = playIndex
        historyEntity.vod_name = entity.vod_name
        historyEntity.vod_pic = entity.vod_pic
        KAppDBNew.getDatabase().getHistoryDao().insertHistory(historyEntity)
    }
}
