/*
 * Mutable record of vod id, name, picture, progress, watch time and two indexes.
 */
package com.li.feiyang.bean

class SimpleHistory {
    var vod_id = 0
    var vod_name: String? = null
    var vod_pic: String? = null
    var progress: Long = 0
    var watchTime: Long = 0
    var sourceIndex: Int = 0
    var playIndex: Int = 0
}
