package com.li.feiyang.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.videos.bean.KSearchKeywords

@Dao
interface SearchKeywordDao {

    /**
     * Returns at most six keywords.
     */
    @Query(value = "SELECT keyword FROM searchKeyword order by :type desc limit 6")
    fun observeKeywords(type: Int): io.reactivex.Flowable<List<String>?>

    @Query("SELECT COUNT(*) FROM searchKeyword")
    fun observeKeywordCount(): io.reactivex.Maybe<Long>

    /**
     * A conflicting row is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertKeyword(data: KSearchKeywords)

    /**
     * Empties the whole table.
     */
    @Query(value = "DELETE FROM searchKeyword")
    fun clearKeywords()

    @Query(value = "delete from searchKeyword where keyword = :keyword")
    fun deleteKeyword(keyword: Int)
}
