/*
 * Four mutable integer paging counters, all starting at zero.
 */
package com.li.feiyang.bean

class JPage {
    var pagecount = 0
    var pageindex = 0
    var pagesize = 0
    var recordcount = 0
}
