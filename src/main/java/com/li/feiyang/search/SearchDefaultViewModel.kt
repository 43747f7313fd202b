package com.li.feiyang.search

import androidx.lifecycle.q
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.net.ApiService
import com.li.feiyang.net.HttpClient
import com.li.feiyang.net.VideoViewModel
import com.live.videos.prefs.CommonUtils2

class SearchDefaultViewModel : VideoViewModel() {
    private val compositeDisposable = f.a.a0.b();
    val historyKeywords = q<List<String>>()

    override fun onCleared() {
        super.onCleared()
        // Disposing here drops the keyword queries still tracked in compositeDisposable once the
        // view model is cleared.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun loadHistory() {
        val db = KAppDBNew.getInstance()
        val keywordDao = db.searchKeywordDao;
        // At most 10 recent keywords are requested; the !! throws if the DAO returns null.
        val observable = keywordDao.loadRecentKeywords(10)!!
        val disposable = observable
            .p(f.a.h0.a.c())
            .f(f.a.z.b.a.a())
            .l({
                // A null result is skipped, while the error handler below passes null, so
                // observers of historyKeywords must accept a null list.
                if (it != null) {
                    historyKeywords.l(it)
                }
            }, {
                historyKeywords.l(null)
            })
        compositeDisposable.b(disposable)
    }

    fun trimExcessHistory() {
        val db = KAppDBNew.getInstance()
        val keywordDao = db.searchKeywordDao;
        val observable = keywordDao.totalCount()
        val disposable = observable
            ?.i(f.a.h0.a.c())
            ?.e(f.a.h0.a.c())
            ?.f({
                println("SearchDefaultViewModel: 查询获取了数据条数： " + it)
                // Keeps 20 rows: with 23 stored, 3 are passed to removeRedundancies.
                if (it > 20) {
                    println("SearchDefaultViewModel: 数据多了，执行删除")
                    db.searchKeywordDao.removeRedundancies(
                        (it - 20).toInt()
                    )
                }
            }, {})
        // totalCount() may return null; then nothing is tracked and no trim happens.
        if (disposable != null) {
            compositeDisposable.b(disposable)
        }
    }

    fun clearHistory() {
        val db = KAppDBNew.getInstance()
        val keywordDao = db.searchKeywordDao;
        keywordDao.removeAllKeywords()
    }

    fun fetchHotSearch(
        success: (ArrayList<String>) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        doHttp(
            {
                val service: ApiService =
                    HttpClient.instance.createService(ApiService::class.java)
                val call = service.queryHot(CommonUtils2.getVersionCodeString())
                return@doHttp call
            },
            {
                // Null or empty data goes to fail with a null message, so fail must accept null.
                if (it.data.isNullOrEmpty()) {
                    fail.invoke(null)
                } else {
                    success.invoke(it.data as ArrayList<String>);
                }
            },
            fail
        )
    }
}
