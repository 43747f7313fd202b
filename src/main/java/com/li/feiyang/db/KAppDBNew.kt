/*
 * Room database holding the video, favourite, history, search keyword and group tables, reached
 * through one lazily built process-wide instance from getDatabase.
 */
package com.li.feiyang.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.live.videos.KFApp

abstract class KAppDBNew : RoomDatabase() {
    abstract fun getVideoDao(): VideoDao
    abstract fun getLoveDao(): LoveDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getSearchKeywordDao(): SearchKeywordDao
    abstract fun getGroupDao(): GroupDao

    companion object {
        /**
         * Volatile, so a thread that passes the unlocked null check reads a fully built instance.
         */
        @Volatile
        private var instance: KAppDBNew? = null


        /**
         * Main-thread queries are allowed, so DAO calls made on the UI thread do not throw.
         */
        private fun buildDatabase(context: Context): KAppDBNew {
            return Room.databaseBuilder(
                context.applicationContext,
                KAppDBNew::class.java,
                "appVideo.db"
            )
                .allowMainThreadQueries()
                .build()
        }

        fun getDatabase(): KAppDBNew {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(KFApp.getInstance()).also { instance = it }
            }
        }
    }
}
