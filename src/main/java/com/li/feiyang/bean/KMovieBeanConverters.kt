/*
 * Room type converters that store a VideoEntity list as one Gson JSON string and read it back.
 */
package com.li.feiyang.bean

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.videos.bean.VideoEntity

class KMovieBeanConverters {
    @TypeConverter
    fun listToString(list: ArrayList<VideoEntity>?): String? {
        // Empty and null lists both store as null, so an empty list reads back as null, not as an
        // empty list.
        return if (list.isNullOrEmpty()) {
            null
        } else Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(str: String?): ArrayList<VideoEntity>? {
        return if (TextUtils.isEmpty(str)) {
            null
        } else {
            val type = object : TypeToken<ArrayList<VideoEntity?>?>() {}.type
            Gson().fromJson(str, type)
        }
    }

}
