package com.li.feiyang.db

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.live.videos.bean.VideoEntity

/**
 * updateVideo rewrites only an existing row matched by primary key; it never inserts.
 */
@Dao
interface VideoDao {
    @Query(value = "select * from appVideo where vod_id = :id")
    fun getVideo(id: Int): VideoEntity?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateVideo(video: VideoEntity)
}
