/*
 * Defines a LinearLayout whose orientation is always vertical, whichever constructor builds it.
 */
package com.li.feiyang.cagegory

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class KFCategoryView : LinearLayout {

    constructor(context: Context?) : super(context) {
        // Each constructor sets this after super has read attrs, so an orientation given in XML is
        // overridden.
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }

}
