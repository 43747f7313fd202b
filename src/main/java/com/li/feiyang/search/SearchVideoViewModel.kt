/*
 * Runs paged keyword searches for video results and records typed keywords locally. search picks
 * loadFirstPage or loadNextPage. Both call searchNetNew from the parent class, drop items that
 * ContentFilter marks restricted, and report the kept items with a flag telling the caller whether
 * paging has ended. The page counter and end flag are shared between calls, so a first-page search
 * must come before next-page calls for a given keyword.
 */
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
     * advances them, stepping page back when the request fails.
     */
    private var page = 1;
    private var isEnd: Boolean = false;

    private fun loadNextPage(
        keyword: String,
        success: (results: ArrayList<VideoEntity>, searchEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        // Once the end is reached, further calls return at once and neither callback runs until
        // loadFirstPage resets the flag.
        if (isEnd) {
            return
        }
        // Offline calls show a toast and fail without consuming a page.
        if (!CommonUtils2.isNetworkConnected()) {
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfno_net_error));
            fail(null)
            return
        }
        // The page is advanced before the request so searchNetNew receives the new number. A
        // failed request steps it back, so calling again retries the same page.
        page += 1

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

            // A page whose items are all restricted ends paging only when the server's page was
            // short.
            if (keepList.isEmpty()) {
                // Example: 21 server items that are all restricted give an empty list with isEnd
                // false, so the caller may ask for the next page, while 12 such items end paging.
                isEnd = if (list.size >= 21) false else true
                success.invoke(ArrayList(), isEnd)
                return@searchNetNew
            }

            // A server page of fewer than 21 items marks the end, whatever the filter kept.
            isEnd = if (list.size >= 21) false else true
            success.invoke(keepList, isEnd)
        }, {
            page -= 1
            fail(it)
        })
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

            // Unlike later pages, a first page whose items are all restricted ends the search at
            // once, whatever the server page size.
            if (keepList.isEmpty()) {
                isEnd = true
                success.invoke(ArrayList(), true)
                return@searchNetNew
            }

            // Example: 21 items with 3 restricted report 18 results and isEnd false, while 20
            // items report isEnd true.
            isEnd = if (list.size >= 21) false else true
            success.invoke(keepList, isEnd)
        }, fail)
    }

    fun search(
        firstTime: Boolean,
        keyword: String,
        success: (results: ArrayList<VideoEntity>, searchEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        if (firstTime) {
            loadFirstPage(keyword, success, fail);
        } else {
            loadNextPage(keyword, success, fail)
        }
    }

    fun saveKeyword(keyword: String) {
        // Blank or whitespace-only input is not saved. Otherwise the stored text is trimmed and
        // stamped with the current time, and the insert runs on the calling thread.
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
