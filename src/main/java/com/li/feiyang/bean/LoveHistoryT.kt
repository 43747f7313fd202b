package com.li.feiyang.bean

/**
 * love and history stay raw strings, null when absent.
 */
class LoveHistoryT {
    var love: String? = null
    var history: String? = null
}
