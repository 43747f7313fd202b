package com.live.videos.prefs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.live.videos.KFApp
import com.net.jzplayer.utils.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers on the application context: resources, version, network, screen, formatting and outside links.
 */
object CommonUtils2 {
    fun getResString(id: Int): String = KFApp.getInstance().getString(id)

    fun getColorById(id: Int): Int = KFApp.getInstance().getColor(id)

    @Suppress("DEPRECATION")
    fun getAppVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    fun getVersionCodeString(): String = getAppVersionCode(KFApp.getInstance()).toString()

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @Suppress("DEPRECATION")
    fun isNetworkConnected(): Boolean {
        val manager = KFApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isNotQqEmail(email: String?): Boolean = email?.lowercase(Locale.ROOT)?.endsWith("@qq.com") != true

    /** Keeps letters, digits and Chinese characters. */
    fun filterSpecialChars(text: String): String = text.replace(Regex("[^\\p{L}\\p{N}]"), "")

    fun dpToPx(dp: Float): Int = (dp * KFApp.getInstance().resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(): Int = KFApp.getInstance().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = KFApp.getInstance().resources.displayMetrics.heightPixels

    /** A day, such as 2024-05-01. */
    fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))

    /** A play position in milliseconds as H:MM:SS, or MM:SS under an hour. */
    fun formatTime(millis: Long): String = TimeFormatter.format(millis)

    /** A byte count with its unit, such as 12.5MB. */
    fun formatFileSize(bytes: Long): String = when {
        bytes < 1024L -> "${bytes}B"
        bytes < 1024L * 1024 -> String.format(Locale.ROOT, "%.1fKB", bytes / 1024.0)
        bytes < 1024L * 1024 * 1024 -> String.format(Locale.ROOT, "%.1fMB", bytes / 1048576.0)
        else -> String.format(Locale.ROOT, "%.2fGB", bytes / 1073741824.0)
    }

    @Suppress("DEPRECATION")
    fun toggleKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        startView(KFApp.getInstance(), Uri.parse(url))
    }

    /** The store page of [packageName] in the market app. */
    fun openMarket(activity: Activity?, packageName: String?) {
        startView(activity ?: KFApp.getInstance(), Uri.parse("market://details?id=$packageName"))
    }

    private fun startView(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CommonUtils.showToast(e.message)
        }
    }
}
