/*
 * Reads and writes KVideoEntity rows, a 26-column record looked up by vod_id, through Room. The
 * constructor compiles an INSERT OR REPLACE adapter whose bind order follows its column list.
 * updateVideo runs that adapter inside a transaction, so the update also inserts when no matching
 * row exists. getVideo runs a pooled single-row query synchronously, resolves every column index
 * by name and copies each column onto a new VideoEntity; it returns null when nothing matches.
 * Once the query has run, the cursor is closed and the pooled statement is released in finally.
 */
package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.live.videos.bean.VideoEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoDaoImpl implements VideoDao {
  /**
   * Database that the insert adapter is compiled against and that updateVideo's transaction is
   * opened on.
   */
  private final RoomDatabase __db;

  /**
   * The only adapter stored on the instance, reused by every updateVideo call.
   */
  private final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-six columns map to 26 placeholders in this order: vod_id 1, list_name 2,
        // vod_actor 3, vod_area 4, vod_cid 5, vod_content 6 through vod_score 13, url1 to url9 at
        // 14 to 22, vod_year 23, area_type 24, bigType 25, updateTime 26. Adding a column means
        // adding a placeholder and a bind at the matching position.
        return "INSERT OR REPLACE INTO `KVideoEntity` (`vod_id`,`list_name`,`vod_actor`,`vod_area`,`vod_cid`,`vod_content`,`vod_continu`,`vod_director`,`vod_language`,`vod_name`,`vod_pic`,`vod_remarks`,`vod_score`,`url1`,`url2`,`url3`,`url4`,`url5`,`url6`,`url7`,`url8`,`url9`,`vod_year`,`area_type`,`bigType`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        // Integer fields at positions 1, 5, 24, 25 and 26 are bound straight with bindLong and
        // have no null check.
        stmt.bindLong(1, value.getVod_id());
        // Each string getter is checked first because bindString rejects null; a null field is
        // stored as SQL NULL.
        if (value.getList_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getList_name());
        }
        if (value.getVod_actor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVod_actor());
        }
        if (value.getVod_area() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVod_area());
        }
        // vod_cid sits between string columns at position 5, so the bind index has to follow the
        // column list, not group integers together.
        stmt.bindLong(5, value.getVod_cid());
        if (value.getVod_content() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVod_content());
        }
        if (value.getVod_continu() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVod_continu());
        }
        if (value.getVod_director() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVod_director());
        }
        if (value.getVod_language() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVod_language());
        }
        if (value.getVod_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVod_name());
        }
        if (value.getVod_pic() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVod_pic());
        }
        if (value.getVod_remarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVod_remarks());
        }
        if (value.getVod_score() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVod_score());
        }
        // The url fields follow a fixed offset: urlN goes to position 13 + N, so url1 binds at 14
        // and url4 at 17.
        if (value.getUrl1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl2());
        }
        if (value.getUrl3() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl3());
        }
        if (value.getUrl4() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl4());
        }
        if (value.getUrl5() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUrl5());
        }
        if (value.getUrl6() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUrl6());
        }
        if (value.getUrl7() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrl7());
        }
        if (value.getUrl8() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrl8());
        }
        if (value.getUrl9() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUrl9());
        }
        // vod_year is the last string column, at position 23.
        if (value.getVod_year() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVod_year());
        }
        // The final three positions, 24 to 26, hold area_type, bigType and updateTime, in the same
        // order as the column list.
        stmt.bindLong(24, value.getArea_type());
        stmt.bindLong(25, value.getBigType());
        stmt.bindLong(26, value.getUpdateTime());
      }
    };
    // Delete and update adapters are created but not kept.
    new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes rows by vod_id alone; the entity's other fields play no part.
        return "DELETE FROM `KVideoEntity` WHERE `vod_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        // The single placeholder is filled from getVod_id.
        stmt.bindLong(1, value.getVod_id());
      }
    };
    new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-seven placeholders: the first 26 set the columns in the same order as the insert,
        // and the 27th is the WHERE key. OR ABORT stops the statement on a constraint violation.
        return "UPDATE OR ABORT `KVideoEntity` SET `vod_id` = ?,`list_name` = ?,`vod_actor` = ?,`vod_area` = ?,`vod_cid` = ?,`vod_content` = ?,`vod_continu` = ?,`vod_director` = ?,`vod_language` = ?,`vod_name` = ?,`vod_pic` = ?,`vod_remarks` = ?,`vod_score` = ?,`url1` = ?,`url2` = ?,`url3` = ?,`url4` = ?,`url5` = ?,`url6` = ?,`url7` = ?,`url8` = ?,`url9` = ?,`vod_year` = ?,`area_type` = ?,`bigType` = ?,`updateTime` = ? WHERE `vod_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        // Positions 1 to 26 repeat the insert adapter's bind order exactly.
        stmt.bindLong(1, value.getVod_id());
        if (value.getList_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getList_name());
        }
        if (value.getVod_actor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVod_actor());
        }
        if (value.getVod_area() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVod_area());
        }
        stmt.bindLong(5, value.getVod_cid());
        if (value.getVod_content() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVod_content());
        }
        if (value.getVod_continu() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVod_continu());
        }
        if (value.getVod_director() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVod_director());
        }
        if (value.getVod_language() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVod_language());
        }
        if (value.getVod_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVod_name());
        }
        if (value.getVod_pic() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVod_pic());
        }
        if (value.getVod_remarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVod_remarks());
        }
        if (value.getVod_score() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVod_score());
        }
        if (value.getUrl1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl2());
        }
        if (value.getUrl3() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl3());
        }
        if (value.getUrl4() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl4());
        }
        if (value.getUrl5() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUrl5());
        }
        if (value.getUrl6() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUrl6());
        }
        if (value.getUrl7() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrl7());
        }
        if (value.getUrl8() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrl8());
        }
        if (value.getUrl9() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUrl9());
        }
        if (value.getVod_year() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVod_year());
        }
        stmt.bindLong(24, value.getArea_type());
        stmt.bindLong(25, value.getBigType());
        stmt.bindLong(26, value.getUpdateTime());
        // The WHERE key comes from the same getter as position 1, so this statement rewrites a row
        // in place and can never move it to another vod_id.
        stmt.bindLong(27, value.getVod_id());
      }
    };
  }

  @Override
  public VideoEntity getVideo(int id) {
    // One parameter, the vod_id to look up.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM KVideoEntity WHERE vod_id = ? ", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Fails fast if called from inside a suspending Room transaction, where this blocking read is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread, and the cursor holds the whole result
    // until it is closed in finally.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // All 26 indexes are resolved by name before any row is read. A column missing from the
      // result makes getColumnIndexOrThrow throw at this point.
      final int _cursorIndexOfVodId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
      final int _cursorIndexOfListName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list_name");
      final int _cursorIndexOfVodActor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_actor");
      final int _cursorIndexOfVodArea = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_area");
      final int _cursorIndexOfVodCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_cid");
      final int _cursorIndexOfVodContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_content");
      final int _cursorIndexOfVodContinu = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_continu");
      final int _cursorIndexOfVodDirector = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_director");
      final int _cursorIndexOfVodLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_language");
      final int _cursorIndexOfVodName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
      final int _cursorIndexOfVodRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_remarks");
      final int _cursorIndexOfVodScore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_score");
      final int _cursorIndexOfUrl1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url1");
      final int _cursorIndexOfUrl2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url2");
      final int _cursorIndexOfUrl3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url3");
      final int _cursorIndexOfUrl4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url4");
      final int _cursorIndexOfUrl5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url5");
      final int _cursorIndexOfUrl6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url6");
      final int _cursorIndexOfUrl7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url7");
      final int _cursorIndexOfUrl8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url8");
      final int _cursorIndexOfUrl9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url9");
      final int _cursorIndexOfVodYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_year");
      final int _cursorIndexOfAreaType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "area_type");
      final int _cursorIndexOfBigType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bigType");
      final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final VideoEntity _result;
      // Only the first matching row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new VideoEntity();
        // vod_id, vod_cid, area_type, bigType and updateTime are read with getInt; the rest are
        // read as strings.
        _result.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        // A NULL string column is copied to the entity as null.
        _result.setList_name(_cursor.getString(_cursorIndexOfListName));
        _result.setVod_actor(_cursor.getString(_cursorIndexOfVodActor));
        _result.setVod_area(_cursor.getString(_cursorIndexOfVodArea));
        _result.setVod_cid(_cursor.getInt(_cursorIndexOfVodCid));
        _result.setVod_content(_cursor.getString(_cursorIndexOfVodContent));
        _result.setVod_continu(_cursor.getString(_cursorIndexOfVodContinu));
        _result.setVod_director(_cursor.getString(_cursorIndexOfVodDirector));
        _result.setVod_language(_cursor.getString(_cursorIndexOfVodLanguage));
        _result.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _result.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
        _result.setVod_remarks(_cursor.getString(_cursorIndexOfVodRemarks));
        _result.setVod_score(_cursor.getString(_cursorIndexOfVodScore));
        // url1 to url9 are read back by name into the matching setters, mirroring the positions
        // used on insert.
        _result.setUrl1(_cursor.getString(_cursorIndexOfUrl1));
        _result.setUrl2(_cursor.getString(_cursorIndexOfUrl2));
        _result.setUrl3(_cursor.getString(_cursorIndexOfUrl3));
        _result.setUrl4(_cursor.getString(_cursorIndexOfUrl4));
        _result.setUrl5(_cursor.getString(_cursorIndexOfUrl5));
        _result.setUrl6(_cursor.getString(_cursorIndexOfUrl6));
        _result.setUrl7(_cursor.getString(_cursorIndexOfUrl7));
        _result.setUrl8(_cursor.getString(_cursorIndexOfUrl8));
        _result.setUrl9(_cursor.getString(_cursorIndexOfUrl9));
        _result.setVod_year(_cursor.getString(_cursorIndexOfVodYear));
        _result.setArea_type(_cursor.getInt(_cursorIndexOfAreaType));
        _result.setBigType(_cursor.getInt(_cursorIndexOfBigType));
        // updateTime is read with getInt, although the insert writes it with bindLong.
        _result.setUpdateTime(_cursor.getInt(_cursorIndexOfUpdateTime));
      } else {
        // No matching vod_id gives null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the pooled query is returned for reuse.
      _statement.release();
    }
  }

  @Override
  public void updateVideo(VideoEntity entity) {
    // Fails fast if called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the INSERT OR REPLACE adapter, not an UPDATE. For a vod_id that is not stored yet, a
      // new row is inserted. An entity that clashes with an existing row on a unique column
      // replaces that row with all 26 values from the entity.
      __insertionAdapterOfVideoEntity.insert(entity);
      // Commits only if the insert returned normally; on an exception endTransaction rolls back
      // and nothing is written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
