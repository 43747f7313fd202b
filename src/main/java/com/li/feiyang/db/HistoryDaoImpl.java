/*
 * Stores and reads watch-history rows in the KHistoryEntity table through the RoomDatabase passed
 * to the constructor. Saving goes through an INSERT OR REPLACE keyed on vod_id, so saving again
 * for an id already present overwrites that row instead of adding a second one. Deleting by id
 * reuses one shared compiled statement. Each read binds its arguments, runs the query through
 * DBUtil, copies each row column by column into a new KHistoryEntity, and closes the cursor and
 * releases the pooled query in a finally block. Every method first calls assertNotMainThread, so
 * callers must run them off the main thread unless the database was built to allow main-thread
 * queries.
 */
package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.live.videos.bean.KHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * KAppDBNew_Impl creates one instance per database and hands it out from getHistoryDao. The only
 * state it keeps is the database and the reusable statements built in the constructor.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * Supplies the transactions, the main-thread check and the query entry point that every method
     * here uses.
     */
    private final RoomDatabase database;

    /**
     * Built once and reused by insertHistory; it holds the INSERT OR REPLACE text and the binding
     * of an entity's seven fields.
     */
    private final EntityInsertionAdapter<KHistoryEntity> insertionAdapter;

    /**
     * Holds the one-parameter delete by vod_id. A SharedSQLiteStatement lets repeated
     * deleteHistory calls reuse one compiled statement instead of preparing the SQL every time.
     */
    private final SharedSQLiteStatement clearStatement;

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<KHistoryEntity>(database) {
            @Override
            public String createQuery() {
                // vod_id is the table's primary key, so OR REPLACE turns this into an upsert. For
                // example, saving vod_id 7 twice leaves one row holding the second call's values,
                // including its newer watchTime, which moves it to the top of the
                // watchTime-ordered reads.
                return "INSERT OR REPLACE INTO `KHistoryEntity` (`vod_id`,`watchTime`,`progress`,`playIndex`,`sourceIndex`,`vod_name`,`vod_pic`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KHistoryEntity value) {
                // Positions 1 to 7 must follow the column order in the INSERT text above. The five
                // numeric fields are bound as longs into the INTEGER NOT NULL columns.
                stmt.bindLong(1, value.getVod_id());
                stmt.bindLong(2, value.getWatchTime());
                stmt.bindLong(3, value.getProgress());
                stmt.bindLong(4, value.getPlayIndex());
                stmt.bindLong(5, value.getSourceIndex());
                // Name and picture are the only nullable columns, so a null is bound as SQL NULL
                // explicitly; the numeric columns need no such branch.
                if (value.getVod_name() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVod_name());
                }
                if (value.getVod_pic() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVod_pic());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<KHistoryEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `KHistoryEntity` WHERE `vod_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KHistoryEntity value) {
                stmt.bindLong(1, value.getVod_id());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes at most one row, since vod_id is the primary key. An id with no row
                // deletes nothing and raises no error.
                String query = "DELETE FROM KHistoryEntity WHERE vod_id = ? ";
                return query;
            }
        };
    }

    @Override
    public void deleteHistory(int vod_id) {
        // The check runs before the statement is acquired, so a call on the main thread fails
        // without taking the shared statement.
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.clearStatement.acquire();
        stmt.bindLong(1, vod_id);
        // setTransactionSuccessful is reached only if executeUpdateDelete returns normally. When
        // the delete throws, endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Both steps run even when the delete throws. release hands the statement back so the
            // next deleteHistory can reuse it instead of compiling a new one.
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    @Override
    public KHistoryEntity getHistory(int vodId) {
        // One placeholder, so RoomSQLiteQuery.acquire is asked for a pooled query with room for
        // one bound argument.
        final String sql = "SELECT * FROM KHistoryEntity WHERE vod_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, vodId);
        this.database.assertNotMainThread();
        // false asks for the cursor as returned rather than a copy, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are looked up by name once, before any row is read, so SELECT * works
            // whatever the table's column order is. A missing column throws here rather than
            // yielding misplaced values.
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
            final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "playIndex");
            final int _cursorIndexOfSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIndex");
            final int _cursorIndexOfVodName = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
            final int _cursorIndexOfVodPic = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
            final KHistoryEntity _result;
            // vod_id is the primary key, so at most one row can match. When none does, the method
            // returns null rather than throwing, and callers must check for it.
            if(_cursor.moveToFirst()) {
                _result = new KHistoryEntity();
                final int _tmpVod_id;
                // Each getter matches the setter's type: ints for the id and the two indexes,
                // longs for watchTime and progress. getString gives null for a NULL name or
                // picture.
                _tmpVod_id = _cursor.getInt(_cursorIndexOfVodId);
                _result.setVod_id(_tmpVod_id);
                final long _tmpWatchTime;
                _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
                _result.setWatchTime(_tmpWatchTime);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _result.setProgress(_tmpProgress);
                final int _tmpPlayIndex;
                _tmpPlayIndex = _cursor.getInt(_cursorIndexOfPlayIndex);
                _result.setPlayIndex(_tmpPlayIndex);
                final int _tmpSourceIndex;
                _tmpSourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
                _result.setSourceIndex(_tmpSourceIndex);
                final String _tmpVod_name;
                _tmpVod_name = _cursor.getString(_cursorIndexOfVodName);
                _result.setVod_name(_tmpVod_name);
                final String _tmpVod_pic;
                _tmpVod_pic = _cursor.getString(_cursorIndexOfVodPic);
                _result.setVod_pic(_tmpVod_pic);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit, including an exception from a column lookup, so the cursor is
            // closed and the query object goes back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<KHistoryEntity> getAllHistory() {
        // Returns every history row, largest watchTime first. An empty table gives an empty list,
        // not null.
        final String sql = "SELECT * FROM KHistoryEntity ORDER BY watchTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
            final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "playIndex");
            final int _cursorIndexOfSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIndex");
            final int _cursorIndexOfVodName = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
            final int _cursorIndexOfVodPic = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
            // Sizing the list from getCount means it does not regrow while rows are added.
            final List<KHistoryEntity> _result = new ArrayList<KHistoryEntity>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row once, in the
            // ORDER BY order.
            while(_cursor.moveToNext()) {
                final KHistoryEntity _item;
                _item = new KHistoryEntity();
                final int _tmpVod_id;
                _tmpVod_id = _cursor.getInt(_cursorIndexOfVodId);
                _item.setVod_id(_tmpVod_id);
                final long _tmpWatchTime;
                _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
                _item.setWatchTime(_tmpWatchTime);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final int _tmpPlayIndex;
                _tmpPlayIndex = _cursor.getInt(_cursorIndexOfPlayIndex);
                _item.setPlayIndex(_tmpPlayIndex);
                final int _tmpSourceIndex;
                _tmpSourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
                _item.setSourceIndex(_tmpSourceIndex);
                final String _tmpVod_name;
                _tmpVod_name = _cursor.getString(_cursorIndexOfVodName);
                _item.setVod_name(_tmpVod_name);
                final String _tmpVod_pic;
                _tmpVod_pic = _cursor.getString(_cursorIndexOfVodPic);
                _item.setVod_pic(_tmpVod_pic);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<KHistoryEntity> getRecentHistory() {
        // Maps rows the same way as getAllHistory, but LIMIT 30 caps the result. With 45 rows
        // stored, only the 30 with the largest watchTime come back, still in descending order.
        final String sql = "SELECT * FROM KHistoryEntity ORDER BY watchTime DESC LIMIT 30";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
            final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "playIndex");
            final int _cursorIndexOfSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIndex");
            final int _cursorIndexOfVodName = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
            final int _cursorIndexOfVodPic = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
            final List<KHistoryEntity> _result = new ArrayList<KHistoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final KHistoryEntity _item;
                _item = new KHistoryEntity();
                final int _tmpVod_id;
                _tmpVod_id = _cursor.getInt(_cursorIndexOfVodId);
                _item.setVod_id(_tmpVod_id);
                final long _tmpWatchTime;
                _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
                _item.setWatchTime(_tmpWatchTime);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final int _tmpPlayIndex;
                _tmpPlayIndex = _cursor.getInt(_cursorIndexOfPlayIndex);
                _item.setPlayIndex(_tmpPlayIndex);
                final int _tmpSourceIndex;
                _tmpSourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
                _item.setSourceIndex(_tmpSourceIndex);
                final String _tmpVod_name;
                _tmpVod_name = _cursor.getString(_cursorIndexOfVodName);
                _item.setVod_name(_tmpVod_name);
                final String _tmpVod_pic;
                _tmpVod_pic = _cursor.getString(_cursorIndexOfVodPic);
                _item.setVod_pic(_tmpVod_pic);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertHistory(KHistoryEntity history) {
        // The insert gets its own transaction. If binding or the statement throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Goes through insertionAdapter, so a row that already has this vod_id is replaced
            // rather than causing a primary-key conflict.
            this.insertionAdapter.insert(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<KHistoryEntity> getHistoryCount() {
        // LIMIT 1 makes the returned list hold at most one entity: the row with the largest
        // watchTime, or nothing when the table is empty.
        final String sql = "SELECT * FROM KHistoryEntity ORDER BY watchTime DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_id");
            final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "playIndex");
            final int _cursorIndexOfSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIndex");
            final int _cursorIndexOfVodName = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_name");
            final int _cursorIndexOfVodPic = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_pic");
            // Capacity here is at most one, because of the LIMIT above.
            final List<KHistoryEntity> _result = new ArrayList<KHistoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final KHistoryEntity _item;
                _item = new KHistoryEntity();
                final int _tmpVod_id;
                _tmpVod_id = _cursor.getInt(_cursorIndexOfVodId);
                _item.setVod_id(_tmpVod_id);
                final long _tmpWatchTime;
                _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
                _item.setWatchTime(_tmpWatchTime);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final int _tmpPlayIndex;
                _tmpPlayIndex = _cursor.getInt(_cursorIndexOfPlayIndex);
                _item.setPlayIndex(_tmpPlayIndex);
                final int _tmpSourceIndex;
                _tmpSourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
                _item.setSourceIndex(_tmpSourceIndex);
                final String _tmpVod_name;
                _tmpVod_name = _cursor.getString(_cursorIndexOfVodName);
                _item.setVod_name(_tmpVod_name);
                final String _tmpVod_pic;
                _tmpVod_pic = _cursor.getString(_cursorIndexOfVodPic);
                _item.setVod_pic(_tmpVod_pic);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
