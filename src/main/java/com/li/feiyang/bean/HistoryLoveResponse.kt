/*
 * Extends KFBaseModel with a nullable data field of type HistoryLoveData.
 */
package com.li.feiyang.bean

import com.li.feiyang.net.repository.KFBaseModel

class HistoryLoveResponse : KFBaseModel() {
    var data: HistoryLoveData? = null
}
