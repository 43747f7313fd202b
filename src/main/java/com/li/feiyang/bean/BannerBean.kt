/*
 * Pairs a non-null url string with a non-null name; both are mutable.
 */
package com.li.feiyang.bean

class BannerBean(var url: String, var name: String)
