/*
 * Stores download records in two SQLite tables, downloadVideo and downloadPcEntity, through Room's
 * open-helper machinery. createOpenHelper wraps a delegate that creates or drops the tables,
 * passes create and open events to the registered callbacks, and checks after a migration that the
 * real schema matches the expected column lists. createInvalidationTracker names the same two
 * tables so changes to them can be observed. clearAllTables empties both in one transaction, and
 * downloadDao builds the DAO bound to this database on first use.
 */
package com.jaldanix.pool.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaldanix.pool.db.dao.DownloadDao;
import com.jaldanix.pool.db.dao.DownloadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DownloadDb_Impl extends DownloadDb {
  /**
   * Null until downloadDao is first called; after that it holds the single DAO that every later
   * call returns.
   */
  private volatile DownloadDao _downloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The first hash passed after the delegate equals the one that
    // createAllTables writes into room_master_table, so RoomOpenHelper can tell when an opened
    // file's stored hash differs from this schema.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // downloadUrl is the primary key, so there is one row per URL. Every type and NOT NULL
        // flag here must match the expected columns in validateMigration, or the check there throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadVideo` (`downloadUrl` TEXT NOT NULL, `state` INTEGER NOT NULL, `percentDownloaded` REAL NOT NULL, `bytesDownloaded` INTEGER NOT NULL, `episodeName` TEXT, `videoName` TEXT, `contentLength` INTEGER NOT NULL, `sourceWebUrl` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `episodeIndex` INTEGER NOT NULL, `category` INTEGER, `image` TEXT, `playProgress` INTEGER NOT NULL, `dlVersion` INTEGER NOT NULL, `filePath` TEXT, PRIMARY KEY(`downloadUrl`))");
        // This table's key is videoId stored as TEXT, while videoId in downloadVideo is INTEGER;
        // no foreign key links the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadPcEntity` (`videoId` TEXT NOT NULL, `downloadUrl` TEXT, `position` TEXT, `videoName` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at a single row, so running this again replaces the
        // stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b028f3a5cf824721b86a151d8592ba29')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables
        // overwrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `downloadVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `downloadPcEntity`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded. Callbacks
        // run by index, in list order.
        if (DownloadDb_Impl.this.mCallbacks != null) {
          int _size = DownloadDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DownloadDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker and the callbacks run, so they find the field already
        // set.
        DownloadDb_Impl.this.mDatabase = _db;
        DownloadDb_Impl.this.internalInitInvalidationTracker(_db);
        if (DownloadDb_Impl.this.mCallbacks != null) {
          int _size = DownloadDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DownloadDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed before a migration runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers left in the file once migrations have run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each entry records a column's name, declared type, NOT NULL flag and primary-key
        // position, which is 1 for the key column and 0 for the others. The capacity of 15 matches
        // the 15 columns.
        final HashMap<String, TableInfo.Column> _columnsDownloadVideo = new HashMap<String, TableInfo.Column>(15);
        _columnsDownloadVideo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 1));
        _columnsDownloadVideo.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDownloadVideo.put("percentDownloaded", new TableInfo.Column("percentDownloaded", "REAL", true, 0));
        _columnsDownloadVideo.put("bytesDownloaded", new TableInfo.Column("bytesDownloaded", "INTEGER", true, 0));
        _columnsDownloadVideo.put("episodeName", new TableInfo.Column("episodeName", "TEXT", false, 0));
        _columnsDownloadVideo.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
        _columnsDownloadVideo.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0));
        _columnsDownloadVideo.put("sourceWebUrl", new TableInfo.Column("sourceWebUrl", "TEXT", true, 0));
        _columnsDownloadVideo.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0));
        _columnsDownloadVideo.put("episodeIndex", new TableInfo.Column("episodeIndex", "INTEGER", true, 0));
        _columnsDownloadVideo.put("category", new TableInfo.Column("category", "INTEGER", false, 0));
        _columnsDownloadVideo.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsDownloadVideo.put("playProgress", new TableInfo.Column("playProgress", "INTEGER", true, 0));
        _columnsDownloadVideo.put("dlVersion", new TableInfo.Column("dlVersion", "INTEGER", true, 0));
        _columnsDownloadVideo.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadVideo = new TableInfo("downloadVideo", _columnsDownloadVideo, _foreignKeysDownloadVideo, _indicesDownloadVideo);
        // TableInfo.read inspects the table as it exists in the file. The equality check covers
        // columns, foreign keys and indices, so a different nullability or an extra index throws,
        // with both forms printed.
        final TableInfo _existingDownloadVideo = TableInfo.read(_db, "downloadVideo");
        if (! _infoDownloadVideo.equals(_existingDownloadVideo)) {
          throw new IllegalStateException("Migration didn't properly handle downloadVideo(com.jaldanix.pool.db.entity.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadVideo + "\n"
                  + " Found:\n" + _existingDownloadVideo);
        }
        // The same check runs for the second table: five columns, with videoId as the TEXT primary
        // key.
        final HashMap<String, TableInfo.Column> _columnsDownloadPcEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsDownloadPcEntity.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1));
        _columnsDownloadPcEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsDownloadPcEntity.put("position", new TableInfo.Column("position", "TEXT", false, 0));
        _columnsDownloadPcEntity.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
        _columnsDownloadPcEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadPcEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadPcEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadPcEntity = new TableInfo("downloadPcEntity", _columnsDownloadPcEntity, _foreignKeysDownloadPcEntity, _indicesDownloadPcEntity);
        final TableInfo _existingDownloadPcEntity = TableInfo.read(_db, "downloadPcEntity");
        if (! _infoDownloadPcEntity.equals(_existingDownloadPcEntity)) {
          throw new IllegalStateException("Migration didn't properly handle downloadPcEntity(com.jaldanix.pool.db.entity.DownloadPcEntity).\n"
                  + " Expected:\n" + _infoDownloadPcEntity + "\n"
                  + " Found:\n" + _existingDownloadPcEntity);
        }
      }
    }, "b028f3a5cf824721b86a151d8592ba29", "bfbfe92bab47daac9aecafdb08015222");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    // With the RoomOpenHelper set as the SQLite callback, opening the database runs the delegate
    // methods above: create, open and migration checks.
    _sqliteConfig.callback(_openHelper);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the two
    // named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloadVideo","downloadPcEntity");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. Either both tables end up empty or, if a delete fails,
      // neither is changed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloadVideo`");
      _db.execSQL("DELETE FROM `downloadPcEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is forced and its cursor closed, so the
      // deleted pages are written back to the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when no enclosing transaction is still open, because SQLite refuses to
      // VACUUM inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    // Double-checked locking: the volatile field makes a fully built DAO visible to other threads.
    // The lock ensures at most one DownloadDaoImpl per database.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        // The second null check catches a thread that built the DAO while this thread waited for
        // the lock.
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
