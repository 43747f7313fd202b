/*
 * Screen registered under a router path that shows the to-download layout. It turns the download
 * manager's UI timer on while the screen is resumed and off once it pauses.
 */
package com.li.feiyang.download

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldanix.pool.callback.CommonDownloadManager
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity

/**
 * Navigation through the router reaches this screen only by this exact path string.
 */
@Route(path = "/activity/to_download")
class KFToDownloadActivityKF : KFBaseActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_to_download
    }

    override fun onPause() {
        super.onPause()
        CommonDownloadManager.getInstance().setUiTimerEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        CommonDownloadManager.getInstance().setUiTimerEnabled(true)
    }

}
