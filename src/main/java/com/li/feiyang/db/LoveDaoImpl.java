/*
 * Persists KLoveEntity rows matched by vod_id and reads them back, either one row at a time or as
 * a list ordered by addTime with the newest first. The constructor builds insert, delete and
 * update adapters plus a reusable delete-by-id statement. Each write method runs one of these in
 * its own transaction and commits only if the statement returns normally. Reads are synchronous:
 * they acquire a pooled query, bind the id, map each cursor row onto a new KLoveEntity by column
 * name, then close the cursor and release the query in finally. Both deleteLove overloads delete
 * by vod_id alone.
 */
package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.live.videos.bean.KLoveEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LoveDaoImpl implements LoveDao {
  /**
   * Database that all adapters and statements are bound to and that every transaction runs on.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole row. A conflicting row is replaced rather than failing the insert, so inserting
   * the same vod_id twice keeps the later values.
   */
  private final EntityInsertionAdapter<KLoveEntity> __insertionAdapterOfKLoveEntity;

  /**
   * Deletes by vod_id only; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<KLoveEntity> __deletionAdapterOfKLoveEntity;

  /**
   * Rewrites every column of the row whose vod_id matches the entity's own.
   */
  private final EntityDeletionOrUpdateAdapter<KLoveEntity> __updateAdapterOfKLoveEntity;

  /**
   * Delete statement used by deleteLove(int); the id is bound fresh on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLove;

  public LoveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKLoveEntity = new EntityInsertionAdapter<KLoveEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind positions: 1 vod_id, 2 addTime, 3 vod_name, 4 vod_pic.
        // bind must follow the same order.
        return "INSERT OR REPLACE INTO `KLoveEntity` (`vod_id`,`addTime`,`vod_name`,`vod_pic`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KLoveEntity value) {
        stmt.bindLong(1, value.getVod_id());
        stmt.bindLong(2, value.getAddTime());
        // bindString rejects null, so null name or picture fields are bound as SQL NULL.
        if (value.getVod_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVod_name());
        }
        if (value.getVod_pic() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVod_pic());
        }
      }
    };
    this.__deletionAdapterOfKLoveEntity = new EntityDeletionOrUpdateAdapter<KLoveEntity>(__db) {
      @Override
      public String createQuery() {
        // Binds only position 1, taken from getVod_id.
        return "DELETE FROM `KLoveEntity` WHERE `vod_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KLoveEntity value) {
        stmt.bindLong(1, value.getVod_id());
      }
    };
    this.__updateAdapterOfKLoveEntity = new EntityDeletionOrUpdateAdapter<KLoveEntity>(__db) {
      @Override
      public String createQuery() {
        // Position 5 repeats vod_id from the same getter, so the WHERE targets the entity's own
        // row and the id itself never changes. An entity with no matching row changes nothing. OR
        // REPLACE resolves a constraint clash by replacing the clashing row.
        return "UPDATE OR REPLACE `KLoveEntity` SET `vod_id` = ?,`addTime` = ?,`vod_name` = ?,`vod_pic` = ? WHERE `vod_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KLoveEntity value) {
        stmt.bindLong(1, value.getVod_id());
        stmt.bindLong(2, value.getAddTime());
        if (value.getVod_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVod_name());
        }
        if (value.getVod_pic() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVod_pic());
        }
        stmt.bindLong(5, value.getVod_id());
      }
    };
    this.__preparedStmtOfDeleteLove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM KLoveEntity WHERE vod_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insertLove(KLoveEntity entity) {
    // Fails fast if called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKLoveEntity.insert(entity);
      // Commits only after the insert returns; an exception skips this line and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLove(KLoveEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is discarded here. Deleting an entity
      // that is not stored is a silent no-op.
      __deletionAdapterOfKLoveEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLove(KLoveEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Like the delete, the affected-row count is dropped, so a missing row gives no signal to
      // the caller.
      __updateAdapterOfKLoveEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLove(int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, so the shared statement
    // is not handed to another caller mid-use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLove.acquire();
    int _argIndex = 1;
    // With id 7, only the row whose vod_id is 7 is removed; an id that is not stored deletes
    // nothing.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLove.release(_stmt);
    }
  }

  @Override
  public KLoveEntity getLove(int id) {
    // The query may return several rows; only the first one is mapped.
    final String _sql = "SELECT * FROM KLoveEntity WHERE vod_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the table's physical column order does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfVodId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
      final int _cursorIndexOfAddTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfVodName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
      final KLoveEntity _result;
      // When no row matches, null is returned, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new KLoveEntity();
        _result.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        // addTime is read back with getInt, although the insert wrote it with bindLong.
        _result.setAddTime(_cursor.getInt(_cursorIndexOfAddTime));
        _result.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _result.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
      } else {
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
  public List<KLoveEntity> getAllLove() {
    // Ordered by addTime descending, so the most recently added entry comes first. An empty table
    // gives an empty list.
    final String _sql = "SELECT * FROM KLoveEntity  ORDER BY addTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
      final int _cursorIndexOfAddTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfVodName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<KLoveEntity> _result = new ArrayList<KLoveEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KLoveEntity _item;
        _item = new KLoveEntity();
        _item.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        _item.setAddTime(_cursor.getInt(_cursorIndexOfAddTime));
        _item.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _item.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KLoveEntity> getFavorites() {
    // Runs the same SQL and mapping as getAllLove, so both methods return equal lists for the same
    // table state.
    final String _sql = "SELECT * FROM KLoveEntity  ORDER BY addTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
      final int _cursorIndexOfAddTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfVodName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
      final List<KLoveEntity> _result = new ArrayList<KLoveEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KLoveEntity _item;
        _item = new KLoveEntity();
        _item.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        _item.setAddTime(_cursor.getInt(_cursorIndexOfAddTime));
        _item.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _item.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
