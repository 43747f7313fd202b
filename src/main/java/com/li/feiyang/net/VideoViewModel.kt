/*
 * Wraps each network call in doHttp with an encrypted request and the app's version code, then
 * turns the response's data list into success or fail callbacks, with null data reported as
 * fail(null). Detail lookups write each returned video back to the database with a fresh update
 * time. fetchListWithDetail saves home lists as a group titled "home_data_pre" plus the type, and
 * fetchHomeListFromDB reads that group back by the same title. So fetchHomeListFromDB only finds
 * data for a type after a nonempty fetchListWithDetail for that type has succeeded.
 */
package com.li.feiyang.net

import androidx.lifecycle.viewModelScope
import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.db.VideoGroup
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

open class VideoViewModel : KFBaseScopeViewModel() {
    // Stamps every entry with the current time in seconds and stores it
    private fun stampAndSave(list: List<VideoEntity>?) {
        val calendar: Calendar = Calendar.getInstance()
        // Computed once, so every entry in the list gets the same stamp; milliseconds are cut to
        // whole seconds, so 5250 ms becomes 5.
        val updateTime = (calendar.timeInMillis / 1000).toInt()
        // A null list does nothing.
        list?.forEach {
            it.updateTime = updateTime
            KAppDBNew.getDatabase().getVideoDao().updateVideo(it)
        }
    }

    private fun searchNet(
        key: String,
        page: Int,
        success: (List<VideoEntity>) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Unlike the detail and recommend calls, an empty data list still goes to success here, so
        // callers see an empty page rather than a failure.
        doHttp(
            exc = {
                val params = ContentFilter.encryptPair(key, page)
                HttpClient.instance.createService(ApiService::class.java)
                    .search(params, CommonUtils2.getVersionCodeString())
            },
            success = { response ->
                response.data?.let { videos ->
                    success(videos)
                } ?: fail(null)
            },
            fail = { errorMsg ->
                fail(errorMsg)
            }
        )
    }

    private fun updateDB(list: List<VideoEntity>) {
        // Launched without being awaited, so callers of fetchDetailById get success before the
        // database writes finish.
        viewModelScope.launch(Dispatchers.IO) {
            stampAndSave(list)
        }
    }

    /**
     * 获取详情
     */
    fun fetchDetailById(
        vid: Int,
        success: (List<VideoEntity>) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Empty or null data both end in fail(null); only a nonempty list is saved and passed on.
        doHttp(
            exc = {
                val encryptedVid = ContentFilter.encrypt(vid)
                HttpClient.instance.createService(ApiService::class.java)
                    .fetchDetailById(encryptedVid, CommonUtils2.getVersionCodeString())
            },
            success = { response ->
                response.data?.let { videos ->
                    if (videos.isEmpty()) {
                        fail(null)
                    } else {
                        updateDB(videos)
                        success(videos)
                    }
                } ?: fail(null)
            },
            fail = { fail(it) }
        )
    }

    fun fetchHomeListFromDB(
        type: Int,
        success: (ArrayList<VideoEntity>) -> Unit,
        fail: () -> Unit
    ) {
        // The read runs on the IO dispatcher, while the callbacks run back on the scope's own
        // dispatcher, which for viewModelScope is the main thread.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                KAppDBNew.getDatabase().getGroupDao().getGroup("home_data_pre$type")
            }

            // A missing group, a null list or an empty list all count as a cache miss and call
            // fail.
            if (result != null && result.videos?.isNotEmpty() == true) {
                success(result.videos!!)

            } else {
                fail()
            }
        }
    }

    fun searchNetNew(
        key: String,
        page: Int,
        success: (List<VideoEntity>) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Public entry point that forwards both callbacks unchanged to searchNet.
        searchNet(
            key = key,
            page = page,
            success = { success(it) },
            fail = { fail(it) }
        )
    }

    fun fetchListByPage(
        all: Int,
        cid: Int,
        year: String,
        areaType: Int,
        page: Int,
        success: (ArrayList<VideoEntity>) -> Unit,
        fail: (String?) -> Unit
    ) {
        // As with search, an empty data list reaches success; only null data fails.
        doHttp(
            exc = {
                LogUtils.logDebug("fetchListByPage params, all=$all,cid=$cid,areaType=$areaType,year=$year,page=$page")
                val params = ContentFilter.encryptAll(all, cid, year, areaType, page)
                HttpClient.instance.createService(ApiService::class.java)
                    .fetchDataList(params, CommonUtils2.getVersionCodeString())
            },
            success = { response ->
                response.data?.let { videos ->
                    success(videos as ArrayList<VideoEntity>)
                } ?: fail(null)
            },
            fail = { errorMsg ->
                fail(errorMsg)
            }
        )
    }

    fun fetchListWithDetail(
        type: Int,
        success: (List<VideoEntity>) -> Unit,
        fail: (String?) -> Unit
    ) {
        doHttp(
            exc = {
                val encryptedData = ContentFilter.encryptPair(type, 1)
                HttpClient.instance.createService(ApiService::class.java)
                    .fetchData(encryptedData, CommonUtils2.getVersionCodeString())
            },
            success = { response ->
                response.data?.let { videos ->
                    if (videos.isEmpty()) {
                        fail(null)
                    } else {
                        // withContext suspends until the insert returns, so the group is stored
                        // before success is called. The title matches the key that
                        // fetchHomeListFromDB looks up.
                        withContext(Dispatchers.IO) {
                            val group = VideoGroup()
                            group.videos = videos as ArrayList<VideoEntity>?
                            group.title = "home_data_pre$type"
                            KAppDBNew.getDatabase().getGroupDao().insertGroup(group)
                        }
                        success(videos)
                    }
                } ?: fail(null)
            },
            fail = { fail(it) }
        )
    }

    fun fetchRecommend(
        type: Int,
        success: (ArrayList<VideoEntity>) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Empty or null data both end in fail(null), and nothing is stored.
        doHttp(
            exc = {
                val encryptedCid = ContentFilter.encrypt(type)
                HttpClient.instance.createService(ApiService::class.java)
                    .recommend(encryptedCid, CommonUtils2.getVersionCodeString())
            },
            success = { response ->
                response.data?.let { videos ->
                    if (videos.isEmpty()) {
                        fail(null)
                    } else {
                        withContext(Dispatchers.IO) {
                        }
                        success(videos as ArrayList<VideoEntity>)
                    }
                } ?: fail(null)
            },
            fail = { fail(it) }
        )
    }
}
