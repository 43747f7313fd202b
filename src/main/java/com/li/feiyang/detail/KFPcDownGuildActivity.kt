/*
 * Shows the layout_pc_guide screen and, once started, stretches its window to fill the screen.
 */
package com.li.feiyang.detail

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R

@Route(path = "/activity/guide")
class KFPcDownGuildActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_pc_guide)
    }

    /**
     * Done in onStart, once the window exists; clearing the decor padding lets the content reach
     * the window edges.
     */
    override fun onStart() {
        super.onStart()
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        //设置窗口的宽高为屏幕的宽高
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    /**
     * Only the default back handling, which finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
