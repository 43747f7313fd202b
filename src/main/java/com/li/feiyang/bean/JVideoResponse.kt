/*
 * Extends KFBaseModel with a nullable list of VideoEntity as data.
 */
package com.li.feiyang.bean

import com.li.feiyang.net.repository.KFBaseModel
import com.live.videos.bean.VideoEntity

class JVideoResponse : KFBaseModel() {
    var data: List<VideoEntity>? = null

}
