package com.li.feiyang.download

import androidx.lifecycle.q
import androidx.lifecycle.w
import com.jaldanix.pool.db.entity.DownloadEntity

class DownloadingViewModel: w() {
    private var compositeDisposable: f.a.a0.b = f.a.a0.b()

    val downloadsLiveData = q<ArrayList<DownloadEntity>>()

    /**
     * Each call starts another load. Its subscription is added to compositeDisposable and does not
     * replace earlier ones.
     */
    fun loadDownloads() {
        val disposable = f.a.n.create(LoadDownloadsSource)
            .subscribeOn(f.a.h0.a.c())
            .observeOn(f.a.z.b.a.a())
            .subscribe(object : f.a.c0.g<ArrayList<DownloadEntity>> {
                override fun accept(tasks: ArrayList<DownloadEntity>) {
                    downloadsLiveData.l(tasks)
                }
            })
        compositeDisposable.b(disposable)
    }
}
