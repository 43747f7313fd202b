package com.li.feiyang.download

/**
 * A list row's tap: outside edit mode it gives the row's video id, in edit mode it tells that the
 * selection changed.
 */
interface ItemClickCallback {
    fun onItemClick(vodId: Int)
    fun onSelectionChanged()
}
