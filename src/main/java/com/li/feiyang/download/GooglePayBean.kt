/*
 * Holds one purchase option's display price text, its description, and whether it shows the
 * recommended badge.
 */
package com.li.feiyang.download

class GooglePayBean (
        var price: String? = null,
        var description: String? = null,
        var isRecommended: Boolean = false
)
