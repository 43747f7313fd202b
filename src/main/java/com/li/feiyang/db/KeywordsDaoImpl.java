/*
 * Stores search keywords in the KSearchKeywords table through Room and reads them back, either as
 * a live list with the newest first or as a one-shot row count. The constructor builds the insert
 * adapter and two reusable delete statements once. Each write method borrows one of them, runs it
 * in its own transaction and gives it back in finally. Reads acquire a pooled query, bind any
 * limit at call time and run only when the returned RxJava stream is subscribed; that query is
 * released when its callable is finalized.
 */
package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.live.videos.bean.KSearchKeywords;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class KeywordsDaoImpl implements SearchKeywordDao {
  /**
   * Database that every statement here is compiled against and every transaction is opened on.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement for one keyword row, compiled once and reused by every insertKeyword call.
   */
  private final EntityInsertionAdapter<KSearchKeywords> __insertionAdapterOfKeywords;

  /**
   * Reusable delete statement for deleteKeyword; its one parameter is the number of rows to remove
   * and is rebound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  /**
   * Reusable delete statement for clearKeywords; it takes no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KeywordsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeywords = new EntityInsertionAdapter<KSearchKeywords>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a timestamp of 0 into SQL NULL, and any other value is stored as given. For
        // example, timestamp 0 with keywords "a" binds (NULL, "a"), while timestamp 42 binds (42,
        // "a"). OR REPLACE replaces a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `KSearchKeywords` (`timestamp`,`keywords`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KSearchKeywords value) {
        stmt.bindLong(1, value.getTimestamp());
        // bindString rejects null, so a null keywords value is bound as SQL NULL instead.
        if (value.getKeywords() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeywords());
        }
      }
    };
    // Update adapter is created but not kept.
    new EntityDeletionOrUpdateAdapter<KSearchKeywords>(__db) {
      @Override
      public String createQuery() {
        // Position 3 repeats the timestamp from the same getter, so the WHERE matches the row
        // being written and its timestamp stays the same. OR ABORT stops the statement on a
        // constraint violation.
        return "UPDATE OR ABORT `KSearchKeywords` SET `timestamp` = ?,`keywords` = ? WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KSearchKeywords value) {
        stmt.bindLong(1, value.getTimestamp());
        if (value.getKeywords() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeywords());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the limit smallest timestamps and the outer DELETE removes every row
        // that has one of them. With timestamps 10, 20 and 30 and a limit of 2, the rows at 10 and
        // 20 go and the row at 30 stays. Rows that share a selected timestamp are all removed.
        final String _query = "DELETE  FROM KSearchKeywords where timestamp in(select timestamp FROM KSearchKeywords ORDER BY  timestamp ASC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM KSearchKeywords";
        return _query;
      }
    };
  }

  @Override
  public io.reactivex.Maybe<Long> observeKeywordCount() {
    final String _sql = "SELECT count(*) FROM KSearchKeywords";
    // No arguments are bound, so the same pooled query can run on every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return io.reactivex.Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Runs once per subscription on the subscribing thread, and each new subscription queries
        // again. Unlike observeKeywords, it does not emit again when the table changes.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // count(*) returns exactly one non-null row, so a value is emitted. If the callable
          // returned null, Maybe.fromCallable would complete empty instead.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is garbage-collected, so it stays
        // held for as long as the returned Maybe can be resubscribed.
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<String>> observeKeywords(int limit) {
    final String _sql = "SELECT keywords FROM KSearchKeywords ORDER BY timestamp DESC LIMIT ?";
    // The limit is bound once at call time. To get a different limit, call the method again for a
    // new Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // RxRoom re-runs call() whenever KSearchKeywords is invalidated by a write, so each insert or
    // delete pushes a fresh list.
    return RxRoom.createFlowable(__db, new String[]{"KSearchKeywords"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL keywords value becomes a null element in the list.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertKeyword(KSearchKeywords keywords) {
    // Fails fast if called from inside a suspending Room transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeywords.insert(keywords);
      // Marks the commit only after the insert returns; if it throws, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearKeywords() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // another caller cannot reuse it while it is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes the given number of oldest keywords.
  @Override
  public void deleteKeyword(int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    int _argIndex = 1;
    // A limit of 0 deletes nothing. A negative limit deletes every row, because SQLite treats a
    // negative LIMIT as no limit.
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Both calls sit in finally so they still run when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteOldest.release(_stmt);
    }
  }

}
