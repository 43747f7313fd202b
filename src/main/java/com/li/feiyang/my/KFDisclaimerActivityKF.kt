/*
 * Shows the disclaimer screen, which is reachable through its route or by an explicit intent from
 * the settings screen. The title bar's back action finishes the activity. The version line joins
 * the kfversion label with the app's version name.
 */
package com.li.feiyang.my

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.common.KFCommonTitle
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.KFApp
import com.live.videos.prefs.CommonUtils2

@Route(path = "/activity/disclaimer")
class KFDisclaimerActivityKF : KFBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclaimer)
        findViewById<KFCommonTitle>(R.id.title_us).listener = object : KFCommonTitle.TitleClickListener() {
            override fun onBackClick(view: View) {
                super.onBackClick(view)
                finish()
            }
        }
        val version = findViewById<TextView>(R.id.version_tv)
        version.text = getString(R.string.kfversion) + CommonUtils2.getVersionName(KFApp.getInstance())
    }

    /**
     * Returns null, so this screen gives the base class no loading widget.
     */
    override fun getLoadingProgress(): KFLoadingProgress? {
        return null
    }
}
