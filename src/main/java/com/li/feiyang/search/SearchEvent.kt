/*
 * Holds an optional keyword that KFSearchActivityKF receives over EventBus to run a search.
 */
package com.li.feiyang.search

class SearchEvent constructor(keyword: String?) {
    val keyword: String?

    init {
        this.keyword = keyword
    }
}
