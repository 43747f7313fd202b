/*
 * Two nullable strings, love and history, both null until assigned.
 */
package com.li.feiyang.bean

class HistoryLoveData {
    var love: String? = null
    var history: String? = null
}
