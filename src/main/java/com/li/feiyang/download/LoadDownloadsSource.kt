package com.li.feiyang.download

import com.jaldanix.pool.db.DownloadDb
import com.jaldanix.pool.db.entity.DownloadEntity
import f.a.p
import f.a.q

object LoadDownloadsSource: q<ArrayList<DownloadEntity>> {

    /**
     * A null DAO result is emitted as an empty list, so subscribers never receive null. Emits a
     * single list.
     */
    override fun a(emitter: p<ArrayList<DownloadEntity>>) {
        val task = DownloadDb.getInstance().downloadDao().all as ArrayList<DownloadEntity>? ?: ArrayList<DownloadEntity>()
        emitter.onNext(task)
    }
}
