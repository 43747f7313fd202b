package com.li.feiyang.download

import com.jaldanix.pool.db.entity.DownloadEntity

/**
 * Receives a tapped task that may not download over mobile data, or notice that an item's
 * selection changed.
 */
interface DownloadingItemListener {
    fun onMobileDataNotAllowed(task: DownloadEntity)
    fun onSelectionChanged()
}
