package com.li.feiyang.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.videos.bean.VideoEntity

/**
 * updateVideo writes the row, replacing a stored one with the same vod_id; a new vod_id is inserted.
 */
@Dao
interface VideoDao {
    @Query(value = "select * from appVideo where vod_id = :id")
    fun getVideo(id: Int): VideoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateVideo(video: VideoEntity)
}
