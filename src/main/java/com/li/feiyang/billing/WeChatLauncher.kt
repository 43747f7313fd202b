/*
 * Opens another app's launcher activity by an explicit component name and shows a toast when that
 * activity cannot be found.
 */
package com.li.feiyang.billing

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.live.videos.prefs.CommonUtils

object WeChatLauncher {

    fun openWeChat(activity: FragmentActivity) {
        try {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                // An explicit component skips the system chooser, and FLAG_ACTIVITY_NEW_TASK
                // starts the activity in its own task.
                val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                addCategory(Intent.CATEGORY_LAUNCHER)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                component = componentName
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CommonUtils.showToast("发现您手机没有安装QQ耶")
        }
    }
}
