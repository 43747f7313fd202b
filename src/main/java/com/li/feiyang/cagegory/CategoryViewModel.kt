/*
 * Loads paged video lists for each category tab and keeps state per tab index. loadVideos keeps a
 * page counter for each index, fetches that page through the inherited fetchListByPage, and
 * filters the rows through ContentFilter. On a refresh with no year or area chosen, it posts the
 * result to that tab's LiveData, and for tab 0 it also stores the result in the database as group
 * "category_0". loadDataDb reads that group back off the main thread as offline content, and
 * getCategoryVideos returns the last list posted for a tab.
 */
package com.li.feiyang.cagegory

import android.util.ArrayMap
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.db.VideoGroup
import com.li.feiyang.net.VideoViewModel
import com.live.videos.bean.VideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryViewModel : VideoViewModel() {

    val pageState = MutableLiveData<Int>()
    /**
     * Holds one LiveData per tab index, created on the first post for that index.
     */
    private val categoryLiveDataArr:SparseArray<MutableLiveData<List<VideoEntity>>> by lazy {SparseArray()}
    /**
     * Maps a tab index to the last page requested for it.
     */
    private val pageNumbers: ArrayMap<Int, Int> by lazy {
        ArrayMap <Int, Int> ()
    }

    private fun postCategoryData(index: Int, list: List<VideoEntity>) {
        if (categoryLiveDataArr[index] == null) {
            categoryLiveDataArr.put(index, MutableLiveData())
        }
        categoryLiveDataArr[index].postValue(list)
    }

    /**
     * A missing or zero counter is stored as 1 before it is returned, so the non-null assertion
     * below always has a value.
     */
    private fun getPageNumber(index: Int): Int {
        var pageNumber = pageNumbers[index]
        if (pageNumber == null || pageNumber == 0) {
            pageNumber = 1
            pageNumbers[index] = pageNumber
        }
        return pageNumbers[index]!!
    }

    private fun setPageNumber(index: Int, pageNumber: Int) {
        pageNumbers[index] = pageNumber
    }

    fun loadVideos(
        index: Int,
        all: Int,
        type: Int,
        year: String,
        areaType: Int,
        isRefresh: Boolean,
        success: (List<VideoEntity>, isEmpty: Boolean) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Refresh restarts at page 1; otherwise the counter is advanced before the request is
        // made and stepped back if it fails.
        if (isRefresh)
            setPageNumber(index, 1)
        else setPageNumber(index, getPageNumber(index) + 1)
        // The page is read after the counter is updated. For example, a refresh requests page 1,
        // the next load-more requests page 2, and if that request fails the counter goes back to
        // 1.
        fetchListByPage(all, type, year, areaType, getPageNumber(index),
            success = {
                val data = ContentFilter.filterByArea(ContentFilter.filterById(it))
                // The first page of the first category with no type, year or area chosen is cached
                // for offline loading, black-listed rows left out
                if (index == 0 && isRefresh && all > 0 && year == "0" && areaType == 0) {
                    val group = VideoGroup()
                    group.title = "category_${index}"
                    group.videos = ArrayList(data)
                    // Uses the same "category_$index" key that loadDataDb looks up.
                    KAppDBNew.getDatabase().getGroupDao().insertGroup(group)
                }
                success(data, it.isEmpty())
                if (isRefresh && all > 0 && year == "0" && areaType == 0) {
                    // This runs for any tab index, not just 0, so getCategoryVideos gives back the
                    // last default-filter refresh. The isEmpty flag passed to success above
                    // reflects the response before filtering.
                    postCategoryData(index, data)
                }
            },
            {
                // Only load-more moves the counter back; a refresh already set it to 1.
                if (!isRefresh) setPageNumber(index, getPageNumber(index) - 1)
                fail(it)
            }
        )
    }

    /**
     * Returns null if nothing has been posted for this index yet.
     */
    fun getCategoryVideos(index: Int): List<VideoEntity>? {
        return categoryLiveDataArr[index]?.value
    }

    /**
     * The database read runs on the IO dispatcher. The callbacks run back in viewModelScope, where
     * fail is called when no group is stored or its list is null or empty.
     */
    fun loadDataDb(index: Int, success: (ArrayList<VideoEntity>) -> Unit, fail: () -> Unit) {
        try {
            viewModelScope.launch {
                val group = withContext(Dispatchers.IO) {
                    KAppDBNew.getDatabase().getGroupDao().getGroup("category_$index")
                }
                if (group != null && !group.videos.isNullOrEmpty()) {
                    success(group.videos!!)
                } else {
                    fail()
                }
            }
        } catch (e: Exception) {
            fail()
            e.printStackTrace()
        }
    }
}
