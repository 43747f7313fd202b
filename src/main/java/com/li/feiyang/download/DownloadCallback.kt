package com.li.feiyang.download

import com.jaldanix.pool.db.entity.DownloadEntity

/**
 * Receives updates for one download task and notice of cancellation.
 */
interface DownloadCallback {
    fun onTaskUpdate(task: DownloadEntity)
    fun onCancel()
}
