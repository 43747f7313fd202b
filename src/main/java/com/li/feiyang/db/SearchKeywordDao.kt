package com.li.feiyang.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.videos.bean.KSearchKeywords

@Dao
interface SearchKeywordDao {

    /**
     * The newest keywords first, at most limit of them; a negative limit returns every keyword.
     */
    @Query(value = "SELECT keywords FROM KSearchKeywords ORDER BY timestamp DESC LIMIT :limit")
    fun observeKeywords(limit: Int): io.reactivex.Flowable<List<String>?>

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

    /**
     * Removes the limit oldest keywords.
     */
    @Query(value = "DELETE FROM KSearchKeywords where timestamp in(select timestamp FROM KSearchKeywords ORDER BY timestamp ASC LIMIT :limit)")
    fun deleteKeyword(limit: Int)
}
