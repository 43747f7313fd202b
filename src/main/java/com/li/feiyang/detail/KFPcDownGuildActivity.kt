package com.li.feiyang.detail

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R

@Route(path = "/activity/guide")
class KFPcDownGuildActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_pc_guide)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        val decorView = window.decorView
        // Removes the decor view's default padding so the layout reaches the window edges.
        decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        //设置窗口的宽高为屏幕的宽高
        attributes.width = -1
        attributes.height = -1
        window.attributes = attributes
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
