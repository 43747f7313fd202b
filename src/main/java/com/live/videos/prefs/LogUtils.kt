package com.live.videos.prefs

import android.util.Log

object LogUtils {
    private const val TAG = "KFLog"

    fun logDebug(message: String?) {
        Log.d(TAG, message ?: "null")
    }
}
