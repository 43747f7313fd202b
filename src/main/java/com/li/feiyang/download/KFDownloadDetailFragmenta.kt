/*
 * Hosts the download detail layout as an activity reachable by its route path, shows a loading
 * overlay between the purchase-start and purchase-complete callbacks, and keeps the download
 * manager's UI timer on only while the activity is resumed.
 */
package com.li.feiyang.download

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldanix.pool.callback.CommonDownloadManager
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.widget.KFLoadingProgress

@Route(path = "/activity/download_detail")
class KFDownloadDetailFragmenta : KFBaseActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_download_detail
    }

    /**
     * 显示loading
     */
    override fun onPurchaseStarted() {
        super.onPurchaseStarted()
        findViewById<KFLoadingProgress>(R.id.loadingView)?.let {
            it.show()
        }
    }

    /**
     * 结束loading
     */
    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        findViewById<KFLoadingProgress>(R.id.loadingView)?.let {
            it.hide()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so timer-driven UI updates stop while the screen is not in the
        // foreground.
        CommonDownloadManager.getInstance().setUiTimerEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        CommonDownloadManager.getInstance().setUiTimerEnabled(true)
    }
}
