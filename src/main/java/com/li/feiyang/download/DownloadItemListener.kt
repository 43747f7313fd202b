package com.li.feiyang.download

import com.jaldanix.pool.db.entity.DownloadEntity

/**
 * Receives a tapped download entity with its position, or notice that an item's selection changed.
 */
interface DownloadItemListener {
    fun onItemClick(entity: DownloadEntity, position: Int)
    fun onSelectionChanged()
}
