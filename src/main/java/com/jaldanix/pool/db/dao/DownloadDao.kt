/*
 * Declares the synchronous Room queries over t_download, which DownloadDb permits on the main
 * thread. Rows are keyed by downloadUrl, so findByUrl yields one row or null, and inserting an
 * existing URL fails under Room's default abort strategy.
 */
package com.jaldanix.pool.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.jaldanix.pool.db.entity.DownloadEntity

@Dao
interface DownloadDao {
    @Insert
    fun insert(downloadEntity: DownloadEntity)

    @Update
    fun update(downloadEntity: DownloadEntity)

    @Delete
    fun delete(downloadEntity: DownloadEntity)

    @Query("SELECT * FROM t_download ORDER BY state DESC")
    fun getAll(): List<DownloadEntity>

    @Query("SELECT * FROM t_download WHERE state != 2 ORDER BY ROWID DESC")
    fun getActive(): MutableList<DownloadEntity>

    @Query("SELECT * FROM t_download")
    fun getAllEntities(): List<DownloadEntity>

    @Query("SELECT * FROM t_download where downloadUrl == :url")
    fun findByUrl(url: String): DownloadEntity?

    @Query("SELECT * FROM t_download where episodeName == :name and state == :state")
    fun findByNameAndState(name: String, state: Int): List<DownloadEntity>

    /**
     * Each vararg value becomes one element of the IN list, so findByStates(0, 1) matches rows
     * whose state is 0 or 1.
     */
    @Query("SELECT * FROM t_download WHERE state IN (:states)")
    fun findByStates(vararg states: Int): MutableList<DownloadEntity>


}
