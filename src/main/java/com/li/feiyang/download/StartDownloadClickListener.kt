/*
 * Click listener that asks the CommonDownloadManager singleton to start, whichever view it is
 * attached to.
 */
package com.li.feiyang.download

import android.view.View
import com.jaldanix.pool.callback.CommonDownloadManager

object StartDownloadClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // 开始下载
        CommonDownloadManager.getInstance().start()
    }
}
