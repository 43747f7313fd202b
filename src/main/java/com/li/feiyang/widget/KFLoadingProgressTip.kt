/*
 * A RelativeLayout that inflates layout_loading_tip into itself when constructed and adds no
 * behaviour of its own.
 */
package com.li.feiyang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.li.feiyang.R

class KFLoadingProgressTip (context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet){
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_tip, this, true)
    }
}
