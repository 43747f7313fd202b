/*
 * Bundles optional lists of KHistoryEntity and KLoveEntity, each defaulting to null.
 */
package com.li.feiyang.bean

import com.live.videos.bean.KHistoryEntity
import com.live.videos.bean.KLoveEntity

class HistoryLoveTemp(
    var history: List<KHistoryEntity>? = null,
    var love: List<KLoveEntity>? = null
)
