package com.li.feiyang.bean

import com.li.feiyang.net.repository.KFBaseModel

/**
 * Answer of queryHot: the hot keywords, most searched first. data is null when absent.
 */
class HotSearchResponse : KFBaseModel() {
    var data: List<String>? = null
}
