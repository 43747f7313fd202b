package com.li.feiyang.download

import com.jaldanix.pool.db.entity.DownloadEntity

/**
 * Reports progress for a download entity, and when it pauses.
 */
interface ProgressCallback {
    fun onProgress(status: DownloadEntity, progress: Int)
    fun onPause()
}
