/*
 * The same four paging fields as JPage, but held as nullable strings.
 */
package com.li.feiyang.bean

class PageBean {
    var pagecount: String? = null
    var pageindex: String? = null
    var pagesize: String? = null
    var recordcount: String? = null
}
