package com.live.videos.prefs

import android.content.Context
import android.net.ConnectivityManager
import com.live.videos.KFApp

/**
 * State of the active network, read from the application context at each call.
 */
object NetworkStatus {

    private fun manager(): ConnectivityManager =
        KFApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** True when a network is connected. */
    fun isAvailable(): Boolean = manager().activeNetworkInfo?.isConnected == true

    /** True when the connected network is Wi-Fi. */
    fun isWifi(): Boolean {
        val info = manager().activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
