/*
 * Callback for reporting that an index changed within a given type.
 */
package com.li.feiyang.cagegory

interface IndexChangeListener {
    fun onIndexChanged(type: Int, index: Int)
}
