/*
 * Backs the search landing screen with recent keywords from the local keyword table and a server
 * list of hot searches. loadHistory and trimExcessHistory each subscribe to an observable keyword
 * query on the io scheduler. Both keep their subscription in a shared CompositeDisposable, which
 * onCleared disposes so the queries stop with the ViewModel. clearHistory calls the DAO directly,
 * and fetchHotSearch hands its request to doHttp from the parent class.
 */
package com.li.feiyang.search

import androidx.lifecycle.MutableLiveData
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.net.ApiService
import com.li.feiyang.net.HttpClient
import com.li.feiyang.net.VideoViewModel
import com.live.videos.prefs.CommonUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchDefaultViewModel : VideoViewModel() {
    private val compositeDisposable = CompositeDisposable();
    val historyKeywords = MutableLiveData<List<String>>()

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun loadHistory() {
        val db = KAppDBNew.getDatabase()
        val keywordDao = db.getSearchKeywordDao();
        // Asks for up to 10 keywords. Each later emission of the query replaces historyKeywords,
        // and an error posts null, so observers must accept a null list.
        val observable = keywordDao.observeKeywords(10)!!
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    historyKeywords.postValue(it)
                }
            }, {
                historyKeywords.postValue(null)
            })
        compositeDisposable.add(disposable)
    }

    fun trimExcessHistory() {
        val db = KAppDBNew.getDatabase()
        val keywordDao = db.getSearchKeywordDao();
        val observable = keywordDao.observeKeywordCount()
        // Count and delete both run on io because deleteKeyword is called inside the subscriber.
        // The subscription stays open, so each later count above 20 trims again.
        val disposable = observable
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribe({
                println("SearchDefaultViewModel: 查询获取了数据条数： " + it)
                // Keeps 20 rows: with 23 stored, 3 are passed to deleteKeyword.
                if (it > 20) {
                    println("SearchDefaultViewModel: 数据多了，执行删除")
                    db.getSearchKeywordDao().deleteKeyword(
                        (it - 20).toInt()
                    )
                }
            }, {})
        // observeKeywordCount() may return null; then nothing is tracked and no trim happens.
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Runs the DAO call on whatever thread calls this method, since no scheduler is applied here.
     */
    fun clearHistory() {
        val db = KAppDBNew.getDatabase()
        val keywordDao = db.getSearchKeywordDao();
        keywordDao.clearKeywords()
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
                // A null or empty data list goes to fail with a null message, the same callback
                // that receives request failures as the third argument.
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
