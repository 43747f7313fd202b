/*
 * Implements DownloadDao over a Room database. Three statement adapters, created once in the
 * constructor, hold the insert, delete and update SQL, and each public write method runs one
 * adapter call inside a transaction. Every read acquires a pooled RoomSQLiteQuery, runs it through
 * DBUtil.query, resolves column positions by name, and turns each cursor row into a new
 * DownloadEntity with one setter per column. The read methods differ only in their WHERE clause
 * and in whether they return a list or a single entity. Every public method calls
 * assertNotMainThread before touching the database, and every read closes its cursor and releases
 * its query in a finally block.
 */
package com.jaldanix.pool.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldanix.pool.db.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the downloadVideo table, one row per DownloadEntity with 15 columns. Delete and
 * update find their row by downloadUrl alone, so each entity must carry the URL of the row it
 * stands for.
 */
public final class DownloadDaoImpl implements DownloadDao {
  /**
   * Shared by the three adapters and by all query methods; every statement and transaction in this
   * class goes through this one database.
   */
  private final RoomDatabase database;

  /**
   * Writes every column, replacing any row it conflicts with.
   */
  private final EntityInsertionAdapter<DownloadEntity> insertionAdapter;

  /**
   * Matches rows on downloadUrl only; the other fields of the entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> deletionAdapter;

  /**
   * Rewrites all 15 columns of the row whose downloadUrl equals the entity's current downloadUrl.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> updateAdapter;

  /**
   * Only stores the database and creates the adapter objects; no SQL runs and no statement is
   * compiled here, so construction does not touch the tables.
   */
  public DownloadDaoImpl(RoomDatabase database) {
    this.database = database;
    // createQuery is read when an adapter first compiles its statement, and that compiled
    // statement is then reused across calls instead of being rebuilt for each entity.
    this.insertionAdapter = new EntityInsertionAdapter<DownloadEntity>(database) {
      // Fifteen column names and fifteen placeholders; a new column has to be added here, in bind,
      // in the update SQL and in each read mapping to stay consistent.
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a primary-key or unique
        // column deletes the old row first. Every column is overwritten, so fields such as
        // playProgress left at their default on the entity replace stored values rather than being
        // kept.
        return "INSERT OR REPLACE INTO `downloadVideo`(`downloadUrl`,`state`,`percentDownloaded`,`bytesDownloaded`,`episodeName`,`videoName`,`contentLength`,`sourceWebUrl`,`videoId`,`episodeIndex`,`category`,`image`,`playProgress`,`dlVersion`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DownloadEntity entity) {
        // Placeholders are 1-based and must follow the column order in the INSERT list above.
        // Swapping two bind indexes stores values in the wrong columns without any error.
        // Object-typed fields are null-checked and written as NULL; primitive fields are bound
        // directly.
        if (entity.getDownloadUrl() == null) {
          // Binding NULL explicitly matters because the adapter reuses its compiled statement; an
          // index left unbound could keep the value bound for the previous entity.
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDownloadUrl());
        }
        // state is written as a plain number, and the reads compare it with 4, so the value stored
        // here decides whether getActive or getAllEntities returns the row.
        statement.bindLong(2, entity.getState());
        // The float is widened to double for binding and read back with getFloat, so it
        // round-trips at float precision.
        statement.bindDouble(3, entity.getPercentDownloaded());
        // bytesDownloaded is already a long, so bindLong stores it without conversion and getLong
        // on the read side returns the same value.
        statement.bindLong(4, entity.getBytesDownloaded());
        if (entity.getEpisodeName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEpisodeName());
        }
        if (entity.getVideoName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVideoName());
        }
        // For example, a contentLength of 5,000,000,000 bytes is above the int limit of
        // 2,147,483,647 yet round-trips, because it is bound with bindLong and read with getLong.
        statement.bindLong(7, entity.getContentLength());
        if (entity.getSourceWebUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSourceWebUrl());
        }
        // videoId and episodeIndex are ints widened to long for binding and read back with getInt,
        // so every int value comes back unchanged.
        statement.bindLong(9, entity.getVideoId());
        statement.bindLong(10, entity.getEpisodeIndex());
        // category is the only nullable number. It binds NULL here and is read back through an
        // isNull check, so a missing category stays null instead of becoming 0.
        if (entity.getCategory() == null) {
          statement.bindNull(11);
        } else {
          // The Integer is unboxed at this call; the null check above is what keeps the unboxing
          // from throwing NullPointerException.
          statement.bindLong(11, entity.getCategory());
        }
        if (entity.getImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getImage());
        }
        // playProgress and dlVersion have no null check and are bound as numbers on every write,
        // so columns 13 and 14 never receive NULL from this class.
        statement.bindLong(13, entity.getPlayProgress());
        statement.bindLong(14, entity.getDlVersion());
        if (entity.getFilePath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFilePath());
        }
      }
    };
    // Because only the URL is bound, one call removes every row holding that URL if more than one
    // such row exists.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadEntity>(database) {
      @Override
      public String createQuery() {
        // A null downloadUrl binds NULL, and "= NULL" is never true in SQL, so such an entity
        // deletes nothing.
        return "DELETE FROM `downloadVideo` WHERE `downloadUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DownloadEntity entity) {
        if (entity.getDownloadUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDownloadUrl());
        }
      }
    };
    // Sixteen placeholders: the first fifteen follow the insert's column order and the sixteenth
    // is the WHERE key.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement's changes and throw, instead
        // of replacing another row as the insert does.
        return "UPDATE OR ABORT `downloadVideo` SET `downloadUrl` = ?,`state` = ?,`percentDownloaded` = ?,`bytesDownloaded` = ?,`episodeName` = ?,`videoName` = ?,`contentLength` = ?,`sourceWebUrl` = ?,`videoId` = ?,`episodeIndex` = ?,`category` = ?,`image` = ?,`playProgress` = ?,`dlVersion` = ?,`filePath` = ? WHERE `downloadUrl` = ?";
      }

      // Positions 1 to 15 bind exactly as in the insertion adapter, so an updated row ends up
      // identical to what inserting the same entity would store.
      @Override
      public void bind(SupportSQLiteStatement statement, DownloadEntity entity) {
        // Placeholder 1 and the WHERE key come from the same getter, so the SET writes downloadUrl
        // back to the value it just matched; this update can never change a row's URL.
        if (entity.getDownloadUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDownloadUrl());
        }
        // state is rewritten with the rest, which is how an update moves a row between the
        // getActive and getAllEntities results.
        statement.bindLong(2, entity.getState());
        // Worked example: 0.1f becomes the double 0.100000001490116..., which getFloat narrows
        // back to exactly 0.1f when the row is read.
        statement.bindDouble(3, entity.getPercentDownloaded());
        statement.bindLong(4, entity.getBytesDownloaded());
        if (entity.getEpisodeName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEpisodeName());
        }
        if (entity.getVideoName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVideoName());
        }
        statement.bindLong(7, entity.getContentLength());
        if (entity.getSourceWebUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSourceWebUrl());
        }
        statement.bindLong(9, entity.getVideoId());
        statement.bindLong(10, entity.getEpisodeIndex());
        // As in the insert, a null category stores NULL; the row's previous category is not kept.
        if (entity.getCategory() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCategory());
        }
        if (entity.getImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getImage());
        }
        // playProgress is overwritten with the entity's value, so updating with an entity read
        // earlier replaces any progress stored since that read.
        statement.bindLong(13, entity.getPlayProgress());
        statement.bindLong(14, entity.getDlVersion());
        if (entity.getFilePath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFilePath());
        }
        // The 16th placeholder is the WHERE key, taken from the same getter as placeholder 1. The
        // row is therefore found by the entity's current URL. If the URL was changed on the
        // entity, the old row is not matched and nothing is updated. A null URL also matches
        // nothing.
        if (entity.getDownloadUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDownloadUrl());
        }
      }
    };
  }

  /**
   * Writes one entity through the insertion adapter.
   */
  @Override
  public void insert(DownloadEntity entity) {
    // assertNotMainThread throws IllegalStateException on the main thread unless the database was
    // built to allow main-thread queries.
    database.assertNotMainThread();
    // A caller already inside a transaction joins it here, so the outer transaction's outcome then
    // decides whether this insert persists.
    database.beginTransaction();
    try {
      // The adapter binds the entity and executes the INSERT; the row id it obtains is not passed
      // back by this method.
      insertionAdapter.insert(entity);
      // Reached only when the adapter call returned without throwing.
      database.setTransactionSuccessful();
    } finally {
      // In finally so it runs whether or not the write threw.
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose downloadUrl equals the entity's; no row matching is not an error.
   */
  @Override
  public void delete(DownloadEntity entity) {
    database.assertNotMainThread();
    // Same pattern as insert: begin, one adapter call, mark successful, end in finally.
    database.beginTransaction();
    try {
      // handle runs the DELETE with the entity's URL bound; the count of removed rows it returns
      // is discarded.
      deletionAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      // If handle threw, setTransactionSuccessful was skipped, so ending the transaction here
      // rolls it back while the exception still propagates to the caller.
      database.endTransaction();
    }
  }

  /**
   * Updates the row keyed by the entity's downloadUrl; see the update adapter for how that key is
   * bound.
   */
  @Override
  public void update(DownloadEntity entity) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // A constraint failure throws out of handle because of OR ABORT, which skips the success
      // mark so the whole transaction is rolled back.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every row in table order as stored. An empty table gives an empty list, never null.
   */
  @Override
  public List<DownloadEntity> getAll() {
    // Without WHERE, ORDER BY or LIMIT, the whole table is loaded into one list in a single call.
    final String _sql = "SELECT * FROM downloadVideo ";
    // acquire takes a query object from Room's shared pool with room for 0 arguments; release in
    // the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    // query runs the SQL now; passing false asks for the cursor as returned rather than a copy of
    // it.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column positions are looked up by name once before the loop, so the result does not depend
      // on the column order that SELECT * returns.
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a table
      // lacking any of these 15 columns fails before a single row is read.
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfBytesDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesDownloaded");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfSourceWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceWebUrl");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIndex");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfDlVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dlVersion");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // Sized to the row count so the list does not grow while rows are added.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        // A fresh entity per row, so no object is shared between two list items and callers may
        // change items independently.
        _item = new DownloadEntity();
        final String _tmpDownloadUrl;
        // getString returns null for a NULL column, so the nullable text fields need no separate
        // isNull check.
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpState;
        // getInt would turn a NULL into 0, but state is always bound as a number by this class, so
        // no isNull check is made for it.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final float _tmpPercentDownloaded;
        _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
        _item.setPercentDownloaded(_tmpPercentDownloaded);
        final long _tmpBytesDownloaded;
        // getInt would truncate byte counts above 2,147,483,647, which is why both byte fields are
        // read with getLong.
        _tmpBytesDownloaded = _cursor.getLong(_cursorIndexOfBytesDownloaded);
        _item.setBytesDownloaded(_tmpBytesDownloaded);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _item.setContentLength(_tmpContentLength);
        final String _tmpSourceWebUrl;
        _tmpSourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _item.setSourceWebUrl(_tmpSourceWebUrl);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpEpisodeIndex;
        _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.setEpisodeIndex(_tmpEpisodeIndex);
        final Integer _tmpCategory;
        // Checked before getInt so that a NULL category becomes null rather than a number.
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          // getInt is reached only for non-NULL values, and its int is boxed into the Integer.
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPlayProgress;
        // playProgress and dlVersion are read with getLong and getInt to match their setters; a
        // NULL stored in either by other code would read back as 0.
        _tmpPlayProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final int _tmpDlVersion;
        _tmpDlVersion = _cursor.getInt(_cursorIndexOfDlVersion);
        _item.setDlVersion(_tmpDlVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        // Items are added in cursor order, and the list keeps that order.
        _result.add(_item);
      }
      // Returned before finally runs; the list holds plain entities, so it stays valid after the
      // cursor is closed.
      return _result;
    } finally {
      // Closed in finally so the cursor is released even when reading a column throws.
      _cursor.close();
      // Release returns the query object to the pool, so it happens once per acquire and the
      // object is not used afterwards.
      _statement.release();
    }
  }

  /**
   * Returns the first row whose downloadUrl equals the argument, or null when none exists.
   */
  @Override
  public DownloadEntity findByUrl(String downloadUrl) {
    final String _sql = "SELECT * FROM downloadVideo WHERE downloadUrl = ?";
    // One argument, so acquire reserves one binding slot; the URL is the only input to the match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Passing null binds NULL, which no row equals, so the result is then null.
    if (downloadUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, downloadUrl);
    }
    // The thread check comes after binding but before the query, so a main-thread call throws
    // before any SQL runs.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Resolved by name as in getAll even though at most one row is read; a missing column throws
      // even when no row would match.
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfBytesDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesDownloaded");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfSourceWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceWebUrl");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIndex");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfDlVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dlVersion");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // Declared final without a value; each branch below assigns it exactly once, so the compiler
      // checks that both outcomes are covered.
      final DownloadEntity _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DownloadEntity();
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _result.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final float _tmpPercentDownloaded;
        _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
        _result.setPercentDownloaded(_tmpPercentDownloaded);
        final long _tmpBytesDownloaded;
        _tmpBytesDownloaded = _cursor.getLong(_cursorIndexOfBytesDownloaded);
        _result.setBytesDownloaded(_tmpBytesDownloaded);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _result.setEpisodeName(_tmpEpisodeName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _result.setContentLength(_tmpContentLength);
        final String _tmpSourceWebUrl;
        _tmpSourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _result.setSourceWebUrl(_tmpSourceWebUrl);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final int _tmpEpisodeIndex;
        _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _result.setEpisodeIndex(_tmpEpisodeIndex);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final long _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        _result.setPlayProgress(_tmpPlayProgress);
        final int _tmpDlVersion;
        _tmpDlVersion = _cursor.getInt(_cursorIndexOfDlVersion);
        _result.setDlVersion(_tmpDlVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
      } else {
        // moveToFirst returns false for an empty cursor, and that is the only path that yields
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on the null-result path as well, since returning null also leaves through finally.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the name, this filters on sourceWebUrl and videoId. The state is fixed at 4 in the SQL
   * and not taken from an argument.
   */
  @Override
  public List<DownloadEntity> findByNameAndState(String sourceWebUrl, int videoId) {
    // Worked example: a URL and videoId 7 return only rows with that URL, videoId 7 and state 4.
    // Because the literal 4 matches getAllEntities, the result is always a subset of
    // getAllEntities.
    final String _sql = "SELECT * FROM downloadVideo WHERE sourceWebUrl = ? AND videoId = ?  AND state = 4";
    // Two slots: index 1 for sourceWebUrl and index 2 for videoId, in the order the placeholders
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null sourceWebUrl matches no row, giving an empty list.
    if (sourceWebUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sourceWebUrl);
    }
    // videoId is widened to long and is bound even when sourceWebUrl is null, so both slots are
    // always filled.
    _statement.bindLong(2, videoId);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfBytesDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesDownloaded");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfSourceWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceWebUrl");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIndex");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfDlVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dlVersion");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // The list is created before the loop, so no match gives an empty list rather than null.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        _item = new DownloadEntity();
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpState;
        // state is read from the row although the SQL fixes it, so every item here carries state
        // 4.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final float _tmpPercentDownloaded;
        _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
        _item.setPercentDownloaded(_tmpPercentDownloaded);
        final long _tmpBytesDownloaded;
        _tmpBytesDownloaded = _cursor.getLong(_cursorIndexOfBytesDownloaded);
        _item.setBytesDownloaded(_tmpBytesDownloaded);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _item.setContentLength(_tmpContentLength);
        final String _tmpSourceWebUrl;
        _tmpSourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _item.setSourceWebUrl(_tmpSourceWebUrl);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        // The videoId read back equals the argument for every item, since the WHERE clause
        // requires it.
        _item.setVideoId(_tmpVideoId);
        final int _tmpEpisodeIndex;
        _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.setEpisodeIndex(_tmpEpisodeIndex);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final int _tmpDlVersion;
        _tmpDlVersion = _cursor.getInt(_cursorIndexOfDlVersion);
        _item.setDlVersion(_tmpDlVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows whose state is anything but 4. Together with getAllEntities, which takes state = 4, every
   * row written by this class falls in exactly one of the two lists, because state is always bound
   * as a number and never NULL.
   */
  @Override
  public List<DownloadEntity> getActive() {
    // "<> 4" is not true for a NULL state, so a row with a NULL state written by other code would
    // appear neither here nor in getAllEntities.
    final String _sql = "SELECT * FROM downloadVideo  WHERE state <> 4";
    // No arguments; the state value is part of the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfBytesDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesDownloaded");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfSourceWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceWebUrl");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIndex");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfDlVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dlVersion");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        _item = new DownloadEntity();
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpState;
        // The state read here can be any value except 4, so callers tell the remaining states
        // apart through this field.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final float _tmpPercentDownloaded;
        _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
        _item.setPercentDownloaded(_tmpPercentDownloaded);
        final long _tmpBytesDownloaded;
        _tmpBytesDownloaded = _cursor.getLong(_cursorIndexOfBytesDownloaded);
        _item.setBytesDownloaded(_tmpBytesDownloaded);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _item.setContentLength(_tmpContentLength);
        final String _tmpSourceWebUrl;
        _tmpSourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _item.setSourceWebUrl(_tmpSourceWebUrl);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpEpisodeIndex;
        _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.setEpisodeIndex(_tmpEpisodeIndex);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final int _tmpDlVersion;
        _tmpDlVersion = _cursor.getInt(_cursorIndexOfDlVersion);
        _item.setDlVersion(_tmpDlVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        _result.add(_item);
      }
      // Empty when the table is empty or every row has state 4.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose state is any of the given values. Repeating a value in the arguments does
   * not repeat rows.
   */
  @Override
  public List<DownloadEntity> findByStates(int... states) {
    // StringUtil.newStringBuilder gives an empty builder that this method fills with the query
    // text.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM downloadVideo");
    _stringBuilder.append(" WHERE state IN(");
    // A null array throws here, before any query runs.
    final int _inputSize = states.length;
    // One "?" per state, comma-separated. For example, states {1, 3} builds "SELECT * FROM
    // downloadVideo WHERE state IN(?,?)" with 1 and 3 bound. With no states the list is "IN()",
    // which SQLite accepts and which matches no row. A very large array can exceed SQLite's limit
    // on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The SQL text depends on how many states are passed, so it is built on each call rather than
    // held as a constant like the other queries.
    final String _sql = _stringBuilder.toString();
    // The 0 is the count of fixed parameters outside the IN list, so the total equals the number
    // of states; for {1, 3} it is 2.
    final int _argCount = 0 + _inputSize;
    // acquire is given the exact argument count so the pooled query has a slot for every
    // placeholder built above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes start at 1 and follow the placeholder order.
    int _argIndex = 1;
    // Binds in array order; for {5, 2} slot 1 gets 5 and slot 2 gets 2, which does not change the
    // result because IN ignores order.
    for (int _item : states) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The thread check comes only after the SQL is built and bound, so a main-thread call does
    // that work first and then throws.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfBytesDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesDownloaded");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfSourceWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceWebUrl");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIndex");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfDlVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dlVersion");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item_1;
        _item_1 = new DownloadEntity();
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item_1.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpState;
        // Each item's state is one of the requested values, since only those pass the IN test.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item_1.setState(_tmpState);
        final float _tmpPercentDownloaded;
        _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
        _item_1.setPercentDownloaded(_tmpPercentDownloaded);
        final long _tmpBytesDownloaded;
        _tmpBytesDownloaded = _cursor.getLong(_cursorIndexOfBytesDownloaded);
        _item_1.setBytesDownloaded(_tmpBytesDownloaded);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item_1.setEpisodeName(_tmpEpisodeName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item_1.setVideoName(_tmpVideoName);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _item_1.setContentLength(_tmpContentLength);
        final String _tmpSourceWebUrl;
        _tmpSourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _item_1.setSourceWebUrl(_tmpSourceWebUrl);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item_1.setVideoId(_tmpVideoId);
        final int _tmpEpisodeIndex;
        _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item_1.setEpisodeIndex(_tmpEpisodeIndex);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item_1.setCategory(_tmpCategory);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item_1.setImage(_tmpImage);
        final long _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        _item_1.setPlayProgress(_tmpPlayProgress);
        final int _tmpDlVersion;
        _tmpDlVersion = _cursor.getInt(_cursorIndexOfDlVersion);
        _item_1.setDlVersion(_tmpDlVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item_1.setFilePath(_tmpFilePath);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Only rows with state 4; the complement of getActive.
   */
  @Override
  public List<DownloadEntity> getAllEntities() {
    // Equality with 4 is the same literal findByNameAndState uses and the negation of getActive's
    // filter; changing the value in one query alone would break that split.
    final String _sql = "SELECT * FROM downloadVideo  WHERE state = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfBytesDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesDownloaded");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfSourceWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceWebUrl");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIndex");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfDlVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dlVersion");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        _item = new DownloadEntity();
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpState;
        // Every item returned here has state 4, since the filter admits no other value.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final float _tmpPercentDownloaded;
        _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
        _item.setPercentDownloaded(_tmpPercentDownloaded);
        final long _tmpBytesDownloaded;
        _tmpBytesDownloaded = _cursor.getLong(_cursorIndexOfBytesDownloaded);
        _item.setBytesDownloaded(_tmpBytesDownloaded);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _item.setContentLength(_tmpContentLength);
        final String _tmpSourceWebUrl;
        _tmpSourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _item.setSourceWebUrl(_tmpSourceWebUrl);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpEpisodeIndex;
        _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.setEpisodeIndex(_tmpEpisodeIndex);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final int _tmpDlVersion;
        _tmpDlVersion = _cursor.getInt(_cursorIndexOfDlVersion);
        _item.setDlVersion(_tmpDlVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        _result.add(_item);
      }
      // The list has no defined order beyond what SQLite's scan yields, since the query has no
      // ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
