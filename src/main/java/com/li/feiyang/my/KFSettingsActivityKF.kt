/*
 * Shows the settings screen built from activity_setting. Its rows open the disclaimer screen, show
 * a clear-data toast, share the app or log out, and the back icon finishes the activity. All row
 * taps go through one onClick, which picks an action by view id. The logout label appears only for
 * complete accounts, and updateLogoutVisibility makes that decision both in onBeforeInit and right
 * after logout clears the stored login data.
 */
package com.li.feiyang.my

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.billing.VipUtils
import com.live.videos.prefs.AppHelper
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore

@Route(path = "/activity/setting")
class KFSettingsActivityKF : KFBaseActivity(), View.OnClickListener {
    /**
     * Depends only on VipUtils.isAccountComplete. Both branches set the visibility explicitly, so
     * calling it again after a state change corrects a label that is already showing.
     */
    private fun updateLogoutVisibility() {
        if (VipUtils.isAccountComplete()) {
            findViewById<TextView>(R.id.logout_tv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.logout_tv).visibility = View.GONE
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting
    }

    override fun onAfterInit() {
        super.onAfterInit()
        findViewById<RelativeLayout>(R.id.clear_rl).setOnClickListener(this)
        findViewById<TextView>(R.id.logout_tv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.disclaimer_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.app_share_rl).setOnClickListener(this)
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
    }

    override fun onBeforeInit() {
        super.onBeforeInit()
        updateLogoutVisibility()
    }

    /**
     * Ids not listed here are ignored. The disclaimer is opened by an explicit class rather than
     * by its route.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.disclaimer_rl) {
            val intent = Intent()
            intent.setClass(this, KFDisclaimerActivityKF::class.java)
            startActivity(intent)
        } else if (v.id == R.id.clear_rl) {
            CommonUtils.showToast(getString(R.string.kfclear_data_success))
        } else if (v.id == R.id.app_share_rl) {
            shareApp()
        } else if (v.id == R.id.logout_tv) {
            // Clears the stored login first and then re-checks the account state, so the logout
            // label's visibility matches the cleared data before the toast shows.
            PreferenceStore.getOrCreate().clearLoginData()
            updateLogoutVisibility()
            CommonUtils.showToast(
                CommonUtils2.getResString(
                    R.string.kflogout_success
                )
            )
        }
    }

    private fun shareApp() {
        AppHelper.shareApp(this)
    }
}
