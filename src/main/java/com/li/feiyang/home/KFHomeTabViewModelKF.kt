/*
 * Keeps per-tab home state: loaded video lists sit in one MutableLiveData per type id, which
 * postVideoList fills and getVideoList reads back. loadVideosByType fetches through
 * fetchListWithDetail and runs finish after either callback. findChange counts, on a background
 * dispatcher, how many previous entries no longer match the new list.
 */
package com.li.feiyang.home

import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.li.feiyang.net.VideoViewModel
import com.live.videos.bean.VideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KFHomeTabViewModelKF : VideoViewModel() {

    private val homeTabModelSparse = SparseArray<MutableLiveData<List<VideoEntity>>>()

    /**
     * TextUtils.equals treats two nulls as equal, so entries with the same missing URLs count as
     * matching.
     */
    private fun hasSameUrls(oldEntity: VideoEntity, newEntity: VideoEntity): Boolean {
        val eq1 = TextUtils.equals(oldEntity.url1, newEntity.url1)
        val eq2 = TextUtils.equals(oldEntity.url2, newEntity.url2)
        val eq3 = TextUtils.equals(oldEntity.url3, newEntity.url3)
        val eq4 = TextUtils.equals(oldEntity.url4, newEntity.url4)
        val eq5 = TextUtils.equals(oldEntity.url5, newEntity.url5)
        val eq6 = TextUtils.equals(oldEntity.url6, newEntity.url6)
        return eq1 && eq2 && eq3 && eq4 && eq5 && eq6
    }

    fun getVideoList(key: Int): List<VideoEntity>? {
        return homeTabModelSparse[key]?.value
    }

    fun findChange(
        previousList: List<VideoEntity>,
        currentList: List<VideoEntity>,
        success: (Int) -> Unit
    ) {
        viewModelScope.launch {
            val value = withContext(Dispatchers.Default) {
                var updatedCount = 0

                for (oldEntity in previousList) {
                    for (newEntity in currentList) {
                        if (oldEntity.vod_id == newEntity.vod_id && hasSameUrls(oldEntity, newEntity)) {
                            updatedCount++
                        }
                    }
                }

                // Turns the match count into the number of previous entries with no same-id,
                // same-URL counterpart: 5 previous with 3 matches gives 2. Duplicate ids in the
                // current list can push matches past the previous size, which the clamp turns into
                // 0.
                updatedCount = previousList.size - updatedCount
                if (updatedCount < 0) {
                    updatedCount = 0
                }

                if (updatedCount > previousList.size) {
                    updatedCount = previousList.size
                }

                updatedCount
            }
            success(value)
        }
    }

    fun loadVideosByType(
        type: Int,
        success: (ArrayList<VideoEntity>) -> Unit,
        fail: (String?) -> Unit,
        finish: () -> Unit
    ) {
        fetchListWithDetail(type, {
            success(it as ArrayList<VideoEntity>)
            finish()
        }, { msg ->
            fail(msg)
            finish()
        })
    }

    fun postVideoList(
        typeId: Int,
        list: ArrayList<VideoEntity>
    ) {
        // Each type id gets its LiveData on first post. postValue can be called from any thread,
        // but getVideoList sees the list only after it is dispatched on the main thread.
        if (homeTabModelSparse[typeId] == null) {
            homeTabModelSparse.put(typeId, MutableLiveData())
        }
        homeTabModelSparse[typeId].postValue(list)
    }
}
