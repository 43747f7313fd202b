/*
 * Reads and writes video groups keyed by title; inserting an existing title replaces that row, and
 * an unknown title returns null.
 */
package com.li.feiyang.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(group: VideoGroup)

    @Query(value = "select * from video_group where title = :name")
    fun getGroup(name: String): VideoGroup?
}
