/*
 * Loads the active download entities off the main thread and publishes them through
 * downloadsLiveData for the screen to observe. loadDownloads runs LoadDownloadsSource on the io
 * scheduler and delivers the list on the main thread. Each subscription stays in
 * compositeDisposable until onCleared disposes them all.
 */
package com.li.feiyang.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldanix.pool.db.entity.DownloadEntity

class DownloadingViewModel: ViewModel() {
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    val downloadsLiveData = MutableLiveData<ArrayList<DownloadEntity>>()

    /**
     * Each call starts a new subscription, so each call delivers its own fresh list.
     */
    fun loadDownloads() {
        val disposable = io.reactivex.Observable.create(LoadDownloadsSource)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.functions.Consumer<ArrayList<DownloadEntity>> {
                override fun accept(tasks: ArrayList<DownloadEntity>) {
                    // setValue is allowed here because observeOn moved delivery onto the main
                    // thread.
                    downloadsLiveData.setValue(tasks)
                }
            })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
