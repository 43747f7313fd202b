/*
 * Records watch history and lists it with the newest lastTime first; inserts use REPLACE, so a row
 * whose key clashes with a stored one overwrites it instead of failing.
 */
package com.li.feiyang.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.videos.bean.KHistoryEntity

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(video: KHistoryEntity)

    /**
     * Only the six newest entries, for a short recent list.
     */
    @Query(value = "select * from history order by lastTime desc LIMIT 6")
    fun getRecentHistory(): List<KHistoryEntity>

    @Query(value = "select * from history order by lastTime desc")
    fun getAllHistory(): List<KHistoryEntity>

    @Query(value = "select * from history where vod_id = :id")
    fun getHistory(id: Int): KHistoryEntity?

    @Query("delete from history where vod_id =:id")
    fun deleteHistory(id: Int)

    /**
     * One row per vod_name, ordered by lastTime descending.
     */
    @Query("select * from history GROUP by vod_name ORDER BY lastTime desc")
    fun getHistoryCount(): List<KHistoryEntity>
}
