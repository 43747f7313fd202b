/*
 * Plain mutable holder pairing a search string with a Long timestamp.
 */
package com.live.videos.bean

class KSearchKeywords {
    /**
     * 历史搜索的关键字
     */
    var keywords: String? = null

    /**
     * 历史搜索时间戳
     */
    var timestamp: Long = 0
}
