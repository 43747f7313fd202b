package com.li.feiyang.billing

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Storage permission for downloads: the same READ/WRITE_EXTERNAL_STORAGE pair KFMainActivityKF asks for.
 */
object PermissionHelper {

    interface Callback {
        fun onPermissionResult(granted: Boolean)
    }

    private val PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private var requestCount = 0

    /**
     * Granted below Android 6 (install time) and from Android 13, which no longer grants these two
     * permissions; the downloads go to the app's own external folder, which needs none.
     */
    fun isGranted(context: Context?): Boolean {
        if (context == null) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        return PERMISSIONS.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Asks the user when not yet granted; the callback gets the state after the answer.
     */
    fun request(activity: Activity?, callback: Callback) {
        if (activity == null || isGranted(activity)) {
            callback.onPermissionResult(activity != null)
            return
        }
        if (activity !is ComponentActivity) {
            callback.onPermissionResult(false)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "storage_permission_" + requestCount++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            callback.onPermissionResult(isGranted(activity))
        }
        launcher.launch(PERMISSIONS)
    }
}
