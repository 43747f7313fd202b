/*
 * Carries the index that SourceAdapter turns into a row label.
 */
package com.li.feiyang.detail

class SourceItem {
    var index: Int = 0

    fun onIndexHint(index: Int) {
    }
}
