/*
 * Opens the download detail screen through ARouter whenever any broadcast reaches it, ignoring the
 * context and the intent contents.
 */
package com.jaldanix.pool.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

class KFBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        ARouter.getInstance().build("/activity/download_detail").navigation()
    }
}
