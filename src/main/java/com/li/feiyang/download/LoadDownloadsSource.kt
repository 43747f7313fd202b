/*
 * Supplies the Observable that DownloadingViewModel subscribes to. It reads the active downloads
 * from DownloadDb on the subscribing thread and emits them once.
 */
package com.li.feiyang.download

import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object LoadDownloadsSource: ObservableOnSubscribe<ArrayList<DownloadEntity>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<DownloadEntity>>) {
        // A null DAO result becomes an empty list, so subscribers always receive a list.
        val task = DownloadDb.getInstance().downloadDao().getActive() as ArrayList<DownloadEntity>? ?: ArrayList<DownloadEntity>()
        emitter.onNext(task)
    }
}
