/*
 * Reads the application's display label, sets system UI visibility flags on an activity's window,
 * and builds a share message from a resource template. Every method reaches the app through
 * KFApp.instance, so the application object must exist before any of them is called. shareApp uses
 * getAppName to fill in its template.
 */
package com.live.videos.prefs

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import com.live.videos.KFApp
import com.lives.common.R

object AppHelper {

    /**
     * Looks up this package's own ApplicationInfo. If the lookup throws NameNotFoundException or
     * the label comes back null, it falls back to the kfmovie_single string resource, so the
     * result is never null.
     */
    fun getAppName(): String {
        var applicationInfo: ApplicationInfo? = null
        var packageManager: PackageManager? = null
        try {
            val app = KFApp.instance
            packageManager = app.packageManager
            applicationInfo = packageManager.getApplicationInfo(app.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val appName = if (applicationInfo != null) {
            packageManager?.getApplicationLabel(applicationInfo)
        } else {
            KFApp.instance.getString(R.string.kfmovie_single)
        } ?: KFApp.instance.getString(R.string.kfmovie_single)
        return appName.toString()
    }

    fun setImmersive(activity: Activity, canShowUnderStatus: Boolean) {
        try {
            val decorView = activity.window.decorView
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.systemUiVisibility = 8
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // With canShowUnderStatus true, the status bar is hidden along with the navigation
                // bar; otherwise only the navigation bar is hidden. The sticky immersive flag lets
                // bars that are swiped into view hide again on their own.
                val flag = if (canShowUnderStatus) {
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                } else {
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
                decorView.systemUiVisibility = flag
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun shareApp(activity: Activity) {
        val template = CommonUtils2.getResString(R.string.kfapp_share_content)
        val app = KFApp.instance
        val packageName = app.packageName
        val title = app.getString(R.string.kfapp_share)
        val content = app.getString(R.string.kfshare_content)
        // The template takes the app name as its first argument and the package name as its
        // second, so their order must match the resource.
        val shareContent = String.format(template, getAppName(), packageName)
        CommonUtils.shareText(activity, title, content, shareContent)
    }

}
