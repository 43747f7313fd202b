package com.jaldanix.pool.db;

import androidx.room.g_2;
import androidx.room.l;
import androidx.room.t.f_2;

import com.jaldanix.pool.db.dao.DownloadDao;
import com.jaldanix.pool.db.dao.VideoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DownloadDb_Impl extends DownloadDb {
  private volatile DownloadDao _downloadDao;

  @Override
  protected d.g.a.c f(androidx.room.a config) {
    // This is schema version 1. The first hash passed below must equal the one written to
    // room_master_table during creation.
    final l _openHelper = new l(config, new l.a(1) {
      @Override
      public void a(d.g.a.b _db) {
        // downloadUrl is the primary key, so there is one row per URL. Every type and NOT NULL
        // flag here must match the expected columns in h, or the check there throws.
        _db.i("CREATE TABLE IF NOT EXISTS `downloadVideo` (`downloadUrl` TEXT NOT NULL, `state` INTEGER NOT NULL, `percentDownloaded` REAL NOT NULL, `bytesDownloaded` INTEGER NOT NULL, `episodeName` TEXT, `videoName` TEXT, `contentLength` INTEGER NOT NULL, `sourceWebUrl` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `episodeIndex` INTEGER NOT NULL, `category` INTEGER, `image` TEXT, `playProgress` INTEGER NOT NULL, `dlVersion` INTEGER NOT NULL, `filePath` TEXT, PRIMARY KEY(`downloadUrl`))");
        // Here videoId is TEXT and the primary key, while downloadVideo stores videoId as INTEGER.
        _db.i("CREATE TABLE IF NOT EXISTS `downloadPcEntity` (`videoId` TEXT NOT NULL, `downloadUrl` TEXT, `position` TEXT, `videoName` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the schema hash. The string must stay identical to the
        // identity hash passed to the helper below.
        _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b028f3a5cf824721b86a151d8592ba29')");
      }

      @Override
      public void b(d.g.a.b _db) {
        // Only the two entity tables are dropped; room_master_table stays.
        _db.i("DROP TABLE IF EXISTS `downloadVideo`");
        _db.i("DROP TABLE IF EXISTS `downloadPcEntity`");
      }

      @Override
      protected void c(d.g.a.b _db) {
        // The callback list is null when no callbacks were registered.
        if (DownloadDb_Impl.this.h_4 != null) {
          int _size = DownloadDb_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            DownloadDb_Impl.this.h_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.g.a.b _db) {
        // The database is stored before o and the callbacks run, so they find the field already
        // set.
        DownloadDb_Impl.this.a_4 = _db;
        DownloadDb_Impl.this.o(_db);
        if (DownloadDb_Impl.this.h_4 != null) {
          int _size = DownloadDb_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            DownloadDb_Impl.this.h_4.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d.g.a.b _db) {
      }

      @Override
      public void f(d.g.a.b _db) {
        androidx.room.t.c.a(_db);
      }

      @Override
      protected void h(d.g.a.b _db) {
        // Each entry must mirror the CREATE statement: type, NOT NULL flag and primary-key
        // position. For example, downloadUrl is 1 and every other column is 0.
        final HashMap<String, f_2.a> _columnsDownloadVideo = new HashMap<String, f_2.a>(15);
        _columnsDownloadVideo.put("downloadUrl", new f_2.a("downloadUrl", "TEXT", true, 1));
        _columnsDownloadVideo.put("state", new f_2.a("state", "INTEGER", true, 0));
        _columnsDownloadVideo.put("percentDownloaded", new f_2.a("percentDownloaded", "REAL", true, 0));
        _columnsDownloadVideo.put("bytesDownloaded", new f_2.a("bytesDownloaded", "INTEGER", true, 0));
        _columnsDownloadVideo.put("episodeName", new f_2.a("episodeName", "TEXT", false, 0));
        _columnsDownloadVideo.put("videoName", new f_2.a("videoName", "TEXT", false, 0));
        _columnsDownloadVideo.put("contentLength", new f_2.a("contentLength", "INTEGER", true, 0));
        _columnsDownloadVideo.put("sourceWebUrl", new f_2.a("sourceWebUrl", "TEXT", true, 0));
        _columnsDownloadVideo.put("videoId", new f_2.a("videoId", "INTEGER", true, 0));
        _columnsDownloadVideo.put("episodeIndex", new f_2.a("episodeIndex", "INTEGER", true, 0));
        _columnsDownloadVideo.put("category", new f_2.a("category", "INTEGER", false, 0));
        _columnsDownloadVideo.put("image", new f_2.a("image", "TEXT", false, 0));
        _columnsDownloadVideo.put("playProgress", new f_2.a("playProgress", "INTEGER", true, 0));
        _columnsDownloadVideo.put("dlVersion", new f_2.a("dlVersion", "INTEGER", true, 0));
        _columnsDownloadVideo.put("filePath", new f_2.a("filePath", "TEXT", false, 0));
        final HashSet<f_2.b> _foreignKeysDownloadVideo = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDownloadVideo = new HashSet<f_2.d_2>(0);
        final f_2 _infoDownloadVideo = new f_2("downloadVideo", _columnsDownloadVideo, _foreignKeysDownloadVideo, _indicesDownloadVideo);
        final f_2 _existingDownloadVideo = f_2.a(_db, "downloadVideo");
        // The expected schema is compared with the table as it exists on disk. A mismatch throws,
        // and the message carries both descriptions.
        if (! _infoDownloadVideo.equals(_existingDownloadVideo)) {
          throw new IllegalStateException("Migration didn't properly handle downloadVideo(com.jaldanix.pool.db.entity.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadVideo + "\n"
                  + " Found:\n" + _existingDownloadVideo);
        }
        // This check must track the downloadPcEntity CREATE statement in the same way; its only
        // key column is videoId.
        final HashMap<String, f_2.a> _columnsDownloadPcEntity = new HashMap<String, f_2.a>(5);
        _columnsDownloadPcEntity.put("videoId", new f_2.a("videoId", "TEXT", true, 1));
        _columnsDownloadPcEntity.put("downloadUrl", new f_2.a("downloadUrl", "TEXT", false, 0));
        _columnsDownloadPcEntity.put("position", new f_2.a("position", "TEXT", false, 0));
        _columnsDownloadPcEntity.put("videoName", new f_2.a("videoName", "TEXT", false, 0));
        _columnsDownloadPcEntity.put("timestamp", new f_2.a("timestamp", "INTEGER", true, 0));
        final HashSet<f_2.b> _foreignKeysDownloadPcEntity = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDownloadPcEntity = new HashSet<f_2.d_2>(0);
        final f_2 _infoDownloadPcEntity = new f_2("downloadPcEntity", _columnsDownloadPcEntity, _foreignKeysDownloadPcEntity, _indicesDownloadPcEntity);
        final f_2 _existingDownloadPcEntity = f_2.a(_db, "downloadPcEntity");
        if (! _infoDownloadPcEntity.equals(_existingDownloadPcEntity)) {
          throw new IllegalStateException("Migration didn't properly handle downloadPcEntity(com.jaldanix.pool.db.entity.DownloadPcEntity).\n"
                  + " Expected:\n" + _infoDownloadPcEntity + "\n"
                  + " Found:\n" + _existingDownloadPcEntity);
        }
      }
    }, "b028f3a5cf824721b86a151d8592ba29", "bfbfe92bab47daac9aecafdb08015222");
    final d.g.a.c.b.a _sqliteConfig = d.g.a.c.b.a(config.b);
    _sqliteConfig.c(config.c);
    _sqliteConfig.b(_openHelper);
    final d.g.a.c _helper = config.a.a(_sqliteConfig.a());
    return _helper;
  }

  @Override
  protected g_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are listed with no shadow tables or views, and the names must match the CREATE
    // statements.
    return new g_2(this, _shadowTablesMap, _viewTables, "downloadVideo","downloadPcEntity");
  }

  @Override
  public DownloadDao downloadDao() {
    // Double-checked locking: the volatile field makes a fully built DAO visible to other threads.
    // The lock ensures at most one VideoDaoImpl per database.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new VideoDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
