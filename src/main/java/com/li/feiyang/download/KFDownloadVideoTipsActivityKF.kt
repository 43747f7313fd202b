/*
 * Shows the download tips in a window pinned to the bottom of the screen at 70% of the screen
 * height. Closing it with the button or the back key stores the app version code as the
 * first-open-download value.
 */
package com.li.feiyang.download

import android.view.Gravity
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.live.videos.KFApp
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore

@Route(path = "/activity/download_tips")
class KFDownloadVideoTipsActivityKF : KFBaseActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.layout_downlod_tips
    }

    override fun onBeforeInit() {
        super.onBeforeInit()
        // Stores the version code before finishing, the same value the back key stores.
        findViewById<android.view.View>(R.id.i_know).setOnClickListener {
            PreferenceStore.getOrCreate().setFirstOpenDownload(
                CommonUtils2.getAppVersionCode(
                    KFApp.getInstance()
                )
            )
            finish()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Stored after the base call, so back closes the screen and still records the version.
        PreferenceStore.getOrCreate().setFirstOpenDownload(
            CommonUtils2.getAppVersionCode(
                KFApp.getInstance()
            )
        )
    }

    override fun onStart() {
        super.onStart()
        val screenHeight = CommonUtils2.getScreenHeight()
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        // With a screen height of 2000 px the window is 1400 px tall.
        lp.height = (screenHeight * 0.7f).toInt()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }
}
