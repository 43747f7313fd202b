/*
 * Mutable record of vod id, name, picture and an integer addTime.
 */
package com.li.feiyang.bean

class SimpleLove {
    var vod_id = 0
    var vod_name: String? = null
    var vod_pic: String? = null
    var addTime = 0
}
