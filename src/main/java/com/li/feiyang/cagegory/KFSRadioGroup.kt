/*
 * A LinearLayout with the three standard view constructors, so it can be created in code or
 * inflated from XML.
 */
package com.li.feiyang.cagegory

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class KFSRadioGroup : LinearLayout {

    constructor(context: Context):super(context)

    constructor(context: Context, attributeSet: AttributeSet?):super(context,attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?,defStyleAttr:Int):super(context,attributeSet,defStyleAttr)

}
