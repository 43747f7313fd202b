/*
 * Keeps one Room database over the t_download table and exposes its DAO. init must store the
 * Application before the first getInstance call, or requireApplication throws on the null.
 * getInstance builds the database lazily from the application context under double-checked locking
 * and returns the cached object afterwards. Main-thread queries are allowed, so DAO calls made on
 * the UI thread do not throw.
 */
package com.jaldanix.pool.db

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jaldanix.pool.db.dao.DownloadDao
import com.jaldanix.pool.db.entity.DownloadEntity

@Database(entities = [DownloadEntity::class], version = 1, exportSchema = true)
abstract class DownloadDb : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao

    companion object {
        /**
         * Volatile so that the unlocked first read sees a fully built instance.
         */
        @Volatile
        private var instance: DownloadDb? = null
        private var application: Application? = null

        /**
         * 设置 application
         */
        private fun setApplication(application: Application?) {
            this.application = application
        }

        fun init(app: Application) {
            setApplication(app)
        }

        private fun requireApplication(): Application {
            return application!!
        }

        fun getInstance(): DownloadDb {
            var current = instance
            if (current == null) {
                synchronized(this) {
                    // Re-reading inside the lock stops two threads that both saw null from
                    // building two databases.
                    current = instance
                    if (current == null) {
                        current = buildDatabase(requireApplication().applicationContext)
                        instance = current
                    }
                }
            }
            return current!!
        }

        private fun buildDatabase(context: Context): DownloadDb {
            val builder: RoomDatabase.Builder<DownloadDb> = Room.databaseBuilder(
                context.applicationContext,
                DownloadDb::class.java,
                DATABASE_NAME
            )
            builder.allowMainThreadQueries()
            return builder.build()
        }

        private const val DATABASE_NAME = "download.db"

    }
}
