/*
 * Saves a VideoGroup as a row of the KDBMovieBean table through Room and reads it back by the same
 * key column. insertGroup binds the title and the converted video list into an INSERT OR REPLACE
 * statement inside a transaction. getGroup selects by requestUrl and rebuilds a VideoGroup from
 * the first matching row. Both directions share one KMovieBeanConverters instance for turning the
 * list into a string and back.
 */
package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.li.feiyang.bean.KMovieBeanConverters;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stores a VideoGroup as one KDBMovieBean row. The title goes into the requestUrl column, and the
 * video list is flattened into a single string in list.
 */
public final class GroupDaoImpl implements GroupDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by insertGroup for every insert.
   */
  private final EntityInsertionAdapter<VideoGroup> __insertionAdapterOfKDBMovieBean;

  private final KMovieBeanConverters __kMovieBeanConverters = new KMovieBeanConverters();

  public GroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKDBMovieBean = new EntityInsertionAdapter<VideoGroup>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is replaced instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `KDBMovieBean` (`requestUrl`,`list`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoGroup value) {
        // Index 1 is the first placeholder, the requestUrl column; a null title is bound as SQL
        // NULL rather than passed to bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        // listToString here and stringToList in getGroup must agree on one format, or stored
        // groups cannot be read back.
        final String _tmp = __kMovieBeanConverters.listToString(value.getVideos());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insertGroup(VideoGroup movie) {
    // Begin, setTransactionSuccessful and end make the insert commit only when insert returns
    // normally; if it throws, endTransaction runs without the success mark and the insert is
    // rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKDBMovieBean.insert(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public VideoGroup getGroup(String requestUrl) {
    final String _sql = "SELECT * FROM KDBMovieBean WHERE requestUrl = ? ";
    // Takes a pooled query object with one argument slot, which must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (requestUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRequestUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
      final int _cursorIndexOfList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final VideoGroup _result;
      // Only the first row is read; when no row matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new VideoGroup();
        // requestUrl is read back into title, mirroring insertGroup.
        _result.setTitle(_cursor.getString(_cursorIndexOfRequestUrl));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfList);
        _result.setVideos(__kMovieBeanConverters.stringToList(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions, so the cursor is closed and the pooled statement
      // returned each time.
      _cursor.close();
      _statement.release();
    }
  }
}
