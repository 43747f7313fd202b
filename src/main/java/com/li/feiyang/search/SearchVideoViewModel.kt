package com.li.feiyang.search

import android.text.TextUtils
import com.li.feiyang.R
import com.li.feiyang.billing.ContentFilter
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.net.VideoViewModel
import com.live.videos.bean.KSearchKeywords
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2

class SearchVideoViewModel : VideoViewModel() {
    /**
     * page and isEnd carry paging state between calls; loadFirstPage resets them and loadNextPage
     * advances them.
     */
    private var page = 1;
    private var isEnd: Boolean = false;

    private fun loadNextPage(
        keyword: String,
        success: (results: ArrayList<VideoEntity>, searchEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        // Once isEnd is set, later calls return without invoking success or fail.
        if (isEnd) {
            return
        }
        // page is advanced before the network check, so an offline attempt still consumes a page:
        // offline at page 2 means the next connected call requests page 3.
        page += 1

        // Offline calls show a toast and invoke neither callback.
        if (!CommonUtils2.isNetworkConnected()) {
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfno_net_error));
            return
        }

        searchNetNew(keyword, page, { list ->
            if (list.isEmpty()) {
                isEnd = true
                success.invoke(ArrayList(), true)
                return@searchNetNew
            }

            var keepList = ArrayList<VideoEntity>()
            list.forEach { item ->
                if (checkAllowed(item)) {
                    keepList.add(item);
                }
            }

            // If every item on a page is restricted, paging ends even though the server returned
            // results.
            if (keepList.isEmpty()) {
                isEnd = true
                success.invoke(ArrayList(), true)
                return@searchNetNew
            }

            // Fewer than 21 allowed items marks the end: 20 kept out of 25 returned stops paging.
            isEnd = if (keepList.size >= 21) false else true
            success.invoke(keepList, isEnd)
        }, fail)
    }

    private fun loadFirstPage(
        keyword: String,
        success: (results: ArrayList<VideoEntity>, searchEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        page = 1
        isEnd = false

        if (!CommonUtils2.isNetworkConnected()) {
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfno_net_error));
            return;
        }

        searchNetNew(keyword, page, { list ->
            if (list.isEmpty()) {
                isEnd = true;
                success.invoke(ArrayList(), true)
                return@searchNetNew
            }

            var keepList = ArrayList<VideoEntity>()
            list.forEach { item ->
                if (checkAllowed(item)) {
                    keepList.add(item);
                }
            }

            if (keepList.isEmpty()) {
                isEnd = true
                success.invoke(ArrayList(), true)
                return@searchNetNew
            }

            isEnd = if (keepList.size >= 21) false else true
            success.invoke(keepList, isEnd)
        }, fail)
    }

    fun search(
        firstTime: Boolean,
        keyword: String,
        success: (results: ArrayList<VideoEntity>, searchEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        // A non-first call continues the current paging state and does not compare keyword with
        // the previous search.
        if (firstTime) {
            loadFirstPage(keyword, success, fail);
        } else {
            loadNextPage(keyword, success, fail)
        }
    }

    fun saveKeyword(keyword: String) {
        // Blank keywords are not stored, and stored text is trimmed.
        if (TextUtils.isEmpty(keyword.trim())) {
            return
        }

        val searchKeyword = KSearchKeywords()
        searchKeyword.keywords = keyword.trim();
        searchKeyword.timestamp = System.currentTimeMillis();

        val db = KAppDBNew.getDatabase()
        val keywordDao = db.getSearchKeywordDao();
        keywordDao.insertKeyword(searchKeyword)
    }

    private fun checkAllowed(item: VideoEntity): Boolean {
        return isAllowed(item);
    }

    private fun isAllowed(item: VideoEntity) = !ContentFilter.isRestricted(item);
}
