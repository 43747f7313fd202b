/*
 * Stores favourite videos: REPLACE inserts and updates overwrite a row whose key clashes, and
 * removal works either by vod_id or by a whole entity.
 */
package com.li.feiyang.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.live.videos.bean.KLoveEntity

@Dao
interface LoveDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLove(video: KLoveEntity)

    @Query(value = "SELECT * FROM lovers")
    fun getFavorites(): List<KLoveEntity>

    @Query(value = "SELECT * FROM lovers where vod_id = :id")
    fun getLove(id: Int): KLoveEntity?

    @Query("delete from lovers where vod_id = :id")
    fun deleteLove(id: Int)

    /**
     * Room matches the passed entity by its primary key, so that field is what decides which row
     * goes.
     */
    @Delete
    fun deleteLove(love: KLoveEntity)

    /**
     * Every favourite, newest addTime first; two videos of the same name are two rows.
     */
    @Query("SELECT * FROM KLoveEntity ORDER BY addTime DESC")
    fun getAllLove(): List<KLoveEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateLove(love: KLoveEntity)
}
