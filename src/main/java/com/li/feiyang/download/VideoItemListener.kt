package com.li.feiyang.download

/**
 * Receives a tapped video's vod_id, or notice that an item's selection changed in edit mode.
 */
interface VideoItemListener {
    fun onItemClick(vodId: Int)
    fun onSelectionChanged()
}
