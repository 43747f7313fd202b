/*
 * Mutable holder of a constructor-set which value (default 0), an id and an optional name.
 */
package com.li.feiyang.bean

class CategoryCommon(var which: Int = 0) {
    var id = 0
    var nameStr: String? = null
}
