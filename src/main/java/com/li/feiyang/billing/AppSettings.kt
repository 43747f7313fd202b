/*
 * Exposes one shared settings object whose Int and Boolean properties are read from and written to
 * a private SharedPreferences file named "music" through PrefDelegate. Each property access goes
 * through the delegate's getValue or setValue, which pick the typed getter or putter from the
 * runtime type of the default or new value. Writes use apply, so they are queued asynchronously
 * rather than committed before the setter returns.
 */
package com.li.feiyang.billing

import android.content.Context
import android.content.SharedPreferences
import com.live.videos.KFApp
import kotlin.reflect.KProperty

class AppSettings {

    companion object {
        /**
         * Built on first access under a lock, so every caller gets the same AppSettings and the
         * same delegates.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppSettings() }
    }

    // 首页间隔
    var homeInterval: Int by PrefDelegate("key_hokfk_interval", 180)
    // 搜索间隔
    var searchInterval: Int by PrefDelegate("key_sekfkch_interval", 180)
    // 详情间隔
    var detailInterval: Int by PrefDelegate("key_detkfk_interval", 180)
    // 分类间隔
    var categoryInterval: Int by PrefDelegate("key_cakfkgory_interval", 300)

    // 是否本地搜索
    var searchLocal by PrefDelegate("key_seakfkh_local", false)


    /**
     * PrefDelegate 用来简化对于存储于 preferences 中的数据的写入和读取
     */
    class PrefDelegate<T>(propName: String, private val defaultValue: T) {
        private val key = propName

        // Opened lazily on the first read or write, so KFApp.instance must already be set by then.
        private val preferences: SharedPreferences by lazy {
            KFApp.instance.getSharedPreferences("music", Context.MODE_PRIVATE)
        }

        @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
        private fun <T> readPref(key: String, default: T): T? = with(preferences) {
            // The branch follows the default's runtime type; any other type, such as Double, gives
            // null and getValue then returns the default.
            val res: Any? = when (default) {
                is String -> getString(key, default)
                is Int -> getInt(key, default)
                is Long -> getLong(key, default)
                is Float -> getFloat(key, default)
                is Boolean -> getBoolean(key, default)
                else -> null
            }
            res as T?
        }

        // 写入到 preference 中
        private fun <T> writePref(key: String, value: T) = with(preferences.edit()) {
            when (value) {
                is Long -> putLong(key, value).apply()
                is String -> putString(key, value).apply()
                is Int -> putInt(key, value).apply()
                is Boolean -> putBoolean(key, value).apply()
                is Float -> putFloat(key, value).apply()
                else -> null
            }
        }

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any, property: KProperty<*>): T = readPref(key, defaultValue)
                ?: defaultValue

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Null values are skipped, so assigning null leaves the stored value unchanged.
            if (value != null) {
                writePref(key, value)
            }
        }
    }
}
