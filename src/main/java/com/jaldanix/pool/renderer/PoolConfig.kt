/*
 * Stores a boolean in a private SharedPreferences file, false until set, and uses it to decide
 * whether DownloadCenter gets a plain network requirement or an unmetered one. init must supply
 * the Application before getInstance, which creates the single PoolConfig lazily from it. Writing
 * isMobileDataAllowed saves the flag and then calls refreshPlayState, which reads the stored value
 * back to pick the requirement.
 */
package com.jaldanix.pool.renderer

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.jaldanix.pool.common.DownloadCenter

class PoolConfig private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(SP_PATH, Context.MODE_PRIVATE)

    /**
     * 是否流量播放
     */
    var isMobileDataAllowed: Boolean
        set(value) {
            // apply updates the in-memory preferences before it returns, so the refreshPlayState
            // call below already reads the new value even though the disk write happens
            // asynchronously.
            prefs.edit().putBoolean(SP_PLAY_STATUS, value).apply()
            refreshPlayState()
        }
        get() {
            return prefs.getBoolean(SP_PLAY_STATUS, false)
        }

    /**
     * 修改播放状态
     */
    fun refreshPlayState() {
        if (getInstance().isMobileDataAllowed) {
            DownloadCenter.setNetworkRequirement()
        } else {
            DownloadCenter.setUnmeteredRequirement()
        }
    }

    companion object {
        const val SP_PATH = "asdfsfs_download"
        private const val SP_PLAY_STATUS = "is_netkfk_play"

        private var instance: PoolConfig? = null
        private var application: Application? = null

        /**
         * 设置application
         */
        private fun setApplication(application: Application?) {
            PoolConfig.application = application
        }

        fun init(application: Application) {
            setApplication(application)
        }

        private fun requireApplication(): Application {
            return application!!
        }

        /**
         * 单例
         */
        fun getInstance(): PoolConfig {
            var current = instance
            if (current == null) {
                current = this@Companion.requireApplication().let { PoolConfig(it) }
                instance = current
            }
            return current
        }

    }
}
