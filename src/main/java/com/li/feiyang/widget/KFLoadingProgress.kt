/*
 * Inflates layout_loading into itself in init. show, hide and isShowing then set and read the
 * visibility of its R.id.loading ProgressBar.
 */
package com.li.feiyang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.li.feiyang.R

class KFLoadingProgress(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet){
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this, true)
    }

    fun show(){
        val loading = findViewById<ProgressBar>(R.id.loading)
        loading.visibility = View.VISIBLE
    }

    fun hide() {
        val loading = findViewById<ProgressBar>(R.id.loading)
        // GONE also gives up the bar's space in the layout.
        loading.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        val loading = findViewById<ProgressBar>(R.id.loading)
        // INVISIBLE and GONE both count as not showing.
        return loading.visibility == View.VISIBLE
    }
}
