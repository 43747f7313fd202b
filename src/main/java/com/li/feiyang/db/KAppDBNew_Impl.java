/*
 * Sets up a Room database of five tables (KVideoEntity, KHistoryEntity, KSearchKeywords,
 * KLoveEntity and KDBMovieBean) at schema version 1. createOpenHelper wraps a RoomOpenHelper whose
 * delegate does three jobs: it creates the tables and stores an identity hash on first creation,
 * drops them on a destructive migration, and checks each table's columns and indexes against the
 * expected layout. createInvalidationTracker names the same five tables so Room can tell observers
 * when they change. Each of the five DAO getters creates one implementation lazily and caches it
 * in a volatile field. clearAllTables empties all five tables in one transaction, then checkpoints
 * and vacuums the file.
 */
package com.li.feiyang.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends KAppDBNew by overriding its DAO getters and the Room hooks that supply the
 * table-clearing routine, the invalidation tracker and the open helper.
 */
public final class KAppDBNew_Impl extends KAppDBNew {
    /**
     * Each DAO field is volatile so that a thread reading a non-null value outside the lock also
     * sees a fully built object. The unlocked first check in each getter depends on this.
     */
    private volatile VideoDao videoDao;

    private volatile LoveDao loveDao;

    private volatile HistoryDao historyDao;

    private volatile SearchKeywordDao searchKeywordDao;

    private volatile GroupDao groupDao;

    @Override
    public VideoDao getVideoDao() {
        // Double-checked creation. The fast path returns the cached DAO without locking. Only
        // while the field is still null does a thread lock this database object, check again and
        // create the DAO, so concurrent first calls still end up sharing one VideoDaoImpl.
        if (videoDao != null) {
            return videoDao;
        } else {
            synchronized(this) {
                // The second check covers a thread that created the DAO while this one was waiting
                // for the lock. Without it, two instances could be built and one of them would be
                // lost.
                if(videoDao == null) {
                    videoDao = new VideoDaoImpl(this);
                }
                return videoDao;
            }
        }
    }

    @Override
    public LoveDao getLoveDao() {
        // Same double-checked pattern as getVideoDao; at most one LoveDaoImpl is built per
        // database instance.
        if (loveDao != null) {
            return loveDao;
        } else {
            synchronized(this) {
                if(loveDao == null) {
                    loveDao = new LoveDaoImpl(this);
                }
                return loveDao;
            }
        }
    }

    @Override
    public HistoryDao getHistoryDao() {
        // The HistoryDaoImpl receives this database, so its transactions and main-thread checks go
        // through this instance.
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized(this) {
                if(historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

    @Override
    public SearchKeywordDao getSearchKeywordDao() {
        if (searchKeywordDao != null) {
            return searchKeywordDao;
        } else {
            synchronized(this) {
                // The SearchKeywordDao interface is backed here by a KeywordsDaoImpl, again
                // created at most once under the lock.
                if(searchKeywordDao == null) {
                    searchKeywordDao = new KeywordsDaoImpl(this);
                }
                return searchKeywordDao;
            }
        }
    }

    /**
     * Uses the same double-checked creation, backed by GroupDaoImpl.
     */
    @Override
    public GroupDao getGroupDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new GroupDaoImpl(this);
                }
                return groupDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // A call from the main thread is rejected here, before the writable database is opened or
        // any row is deleted.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. Either every table is emptied, or, if one
            // DELETE throws, endTransaction rolls all of them back.
            super.beginTransaction();
            // The validation below declares no foreign keys on any table, so the order of these
            // deletes does not matter.
            _db.execSQL("DELETE FROM `KVideoEntity`");
            _db.execSQL("DELETE FROM `KHistoryEntity`");
            _db.execSQL("DELETE FROM `KSearchKeywords`");
            _db.execSQL("DELETE FROM `KLoveEntity`");
            _db.execSQL("DELETE FROM `KDBMovieBean`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction is closed and the clean-up below is attempted
            // even after a failed delete.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller still has an outer
            // transaction open, for example when clearAllTables runs inside another
            // beginTransaction, the vacuum is skipped and the freed space stays in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps are empty. The table names that
        // follow are the ones whose writes the tracker watches, and they must match the tables
        // created in createAllTables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "KVideoEntity","KHistoryEntity","KSearchKeywords","KLoveEntity","KDBMovieBean");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries schema version 1. The two strings after the delegate are the
        // identity hashes that RoomOpenHelper compares with the value stored in room_master_table,
        // to detect a schema change that came without a migration.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types, NOT NULL flags and the primary key here must agree exactly
                // with onValidateSchema below. Any difference makes the validation of this table
                // fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `KVideoEntity` (`vod_id` INTEGER NOT NULL, `list_name` TEXT, `vod_actor` TEXT, `vod_area` TEXT, `vod_cid` INTEGER NOT NULL, `vod_content` TEXT, `vod_continu` TEXT, `vod_director` TEXT, `vod_language` TEXT, `vod_name` TEXT, `vod_pic` TEXT, `vod_remarks` TEXT, `vod_score` TEXT, `url1` TEXT, `url2` TEXT, `url3` TEXT, `url4` TEXT, `url5` TEXT, `url6` TEXT, `url7` TEXT, `url8` TEXT, `url9` TEXT, `vod_year` TEXT, `area_type` INTEGER NOT NULL, `bigType` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`vod_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `KHistoryEntity` (`vod_id` INTEGER NOT NULL, `watchTime` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `playIndex` INTEGER NOT NULL, `sourceIndex` INTEGER NOT NULL, `vod_name` TEXT, `vod_pic` TEXT, PRIMARY KEY(`vod_id`))");
                // AUTOINCREMENT makes timestamp a rowid alias that SQLite fills in when an insert
                // leaves it out. The unique index created next means a second insert of the same
                // keywords text conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `KSearchKeywords` (`timestamp` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keywords` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_KSearchKeywords_keywords` ON `KSearchKeywords` (`keywords`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `KLoveEntity` (`vod_id` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `vod_name` TEXT, `vod_pic` TEXT, PRIMARY KEY(`vod_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `KDBMovieBean` (`requestUrl` TEXT NOT NULL, `list` TEXT, PRIMARY KEY(`requestUrl`))");
                // room_master_table keeps the identity hash written on the next line. The same
                // hash is passed to RoomOpenHelper below, so later opens can compare the stored
                // value with the expected one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a24f950385372dd20caa7e180ddca4ae')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `KVideoEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `KHistoryEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `KSearchKeywords`");
                _db.execSQL("DROP TABLE IF EXISTS `KLoveEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `KDBMovieBean`");
                // mCallbacks holds any callbacks registered on the database builder and may be
                // null. Each callback is told about the destructive migration only after all five
                // tables have been dropped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Passes the first creation of the database on to the builder callbacks, in the
                // order they were registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before the builder
                // callbacks run, so both see the open database.
                mDatabase = _db;
                KAppDBNew_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration step. This schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is checked the same way. The expected TableInfo is built from column
                // definitions, the live one is read with TableInfo.read, and a failing result with
                // both layouts is returned at the first mismatch, so later tables are not checked.
                final HashMap<String, TableInfo.Column> _columnsKVideoEntity = new HashMap<String, TableInfo.Column>(26);
                // The third argument is the NOT NULL flag. The fourth is the column's position in
                // the primary key: 1 for vod_id and 0 for columns outside the key.
                _columnsKVideoEntity.put("vod_id", new TableInfo.Column("vod_id", "INTEGER", true, 1, null, 1));
                _columnsKVideoEntity.put("list_name", new TableInfo.Column("list_name", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_actor", new TableInfo.Column("vod_actor", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_area", new TableInfo.Column("vod_area", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_cid", new TableInfo.Column("vod_cid", "INTEGER", true, 0, null, 1));
                _columnsKVideoEntity.put("vod_content", new TableInfo.Column("vod_content", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_continu", new TableInfo.Column("vod_continu", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_director", new TableInfo.Column("vod_director", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_language", new TableInfo.Column("vod_language", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_name", new TableInfo.Column("vod_name", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_pic", new TableInfo.Column("vod_pic", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_remarks", new TableInfo.Column("vod_remarks", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_score", new TableInfo.Column("vod_score", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url1", new TableInfo.Column("url1", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url2", new TableInfo.Column("url2", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url3", new TableInfo.Column("url3", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url4", new TableInfo.Column("url4", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url5", new TableInfo.Column("url5", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url6", new TableInfo.Column("url6", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url7", new TableInfo.Column("url7", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url8", new TableInfo.Column("url8", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("url9", new TableInfo.Column("url9", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("vod_year", new TableInfo.Column("vod_year", "TEXT", false, 0, null, 1));
                _columnsKVideoEntity.put("area_type", new TableInfo.Column("area_type", "INTEGER", true, 0, null, 1));
                _columnsKVideoEntity.put("bigType", new TableInfo.Column("bigType", "INTEGER", true, 0, null, 1));
                _columnsKVideoEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKVideoEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKVideoEntity = new TableInfo("KVideoEntity", _columnsKVideoEntity, _foreignKeysKVideoEntity, _indicesKVideoEntity);
                final TableInfo _existingKVideoEntity = TableInfo.read(_db, "KVideoEntity");
                // On a mismatch the message names the table and its entity class and prints the
                // expected and found layouts, and RoomOpenHelper reports the false result as an
                // error.
                if (! _infoKVideoEntity.equals(_existingKVideoEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "KVideoEntity(com.live.videos.bean.VideoEntity).\n"
                            + " Expected:\n" + _infoKVideoEntity + "\n"
                            + " Found:\n" + _existingKVideoEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsKHistoryEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsKHistoryEntity.put("vod_id", new TableInfo.Column("vod_id", "INTEGER", true, 1, null, 1));
                _columnsKHistoryEntity.put("watchTime", new TableInfo.Column("watchTime", "INTEGER", true, 0, null, 1));
                _columnsKHistoryEntity.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                _columnsKHistoryEntity.put("playIndex", new TableInfo.Column("playIndex", "INTEGER", true, 0, null, 1));
                _columnsKHistoryEntity.put("sourceIndex", new TableInfo.Column("sourceIndex", "INTEGER", true, 0, null, 1));
                _columnsKHistoryEntity.put("vod_name", new TableInfo.Column("vod_name", "TEXT", false, 0, null, 1));
                _columnsKHistoryEntity.put("vod_pic", new TableInfo.Column("vod_pic", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKHistoryEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKHistoryEntity = new TableInfo("KHistoryEntity", _columnsKHistoryEntity, _foreignKeysKHistoryEntity, _indicesKHistoryEntity);
                final TableInfo _existingKHistoryEntity = TableInfo.read(_db, "KHistoryEntity");
                if (! _infoKHistoryEntity.equals(_existingKHistoryEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "KHistoryEntity(com.live.videos.bean.KHistoryEntity).\n"
                            + " Expected:\n" + _infoKHistoryEntity + "\n"
                            + " Found:\n" + _existingKHistoryEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsKSearchKeywords = new HashMap<String, TableInfo.Column>(2);
                _columnsKSearchKeywords.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
                _columnsKSearchKeywords.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKSearchKeywords = new HashSet<TableInfo.ForeignKey>(0);
                // KSearchKeywords is the only table with an index to compare. The live table must
                // have a unique index of this exact name on keywords.
                final HashSet<TableInfo.Index> _indicesKSearchKeywords = new HashSet<TableInfo.Index>(1);
                _indicesKSearchKeywords.add(new TableInfo.Index("index_KSearchKeywords_keywords", true, Arrays.asList("keywords")));
                final TableInfo _infoKSearchKeywords = new TableInfo("KSearchKeywords", _columnsKSearchKeywords, _foreignKeysKSearchKeywords, _indicesKSearchKeywords);
                final TableInfo _existingKSearchKeywords = TableInfo.read(_db, "KSearchKeywords");
                if (! _infoKSearchKeywords.equals(_existingKSearchKeywords)) {
                    return new RoomOpenHelper.ValidationResult(false, "KSearchKeywords(com.live.videos.bean.KSearchKeywords).\n"
                            + " Expected:\n" + _infoKSearchKeywords + "\n"
                            + " Found:\n" + _existingKSearchKeywords);
                }
                final HashMap<String, TableInfo.Column> _columnsKLoveEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsKLoveEntity.put("vod_id", new TableInfo.Column("vod_id", "INTEGER", true, 1, null, 1));
                _columnsKLoveEntity.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
                _columnsKLoveEntity.put("vod_name", new TableInfo.Column("vod_name", "TEXT", false, 0, null, 1));
                _columnsKLoveEntity.put("vod_pic", new TableInfo.Column("vod_pic", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKLoveEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKLoveEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKLoveEntity = new TableInfo("KLoveEntity", _columnsKLoveEntity, _foreignKeysKLoveEntity, _indicesKLoveEntity);
                final TableInfo _existingKLoveEntity = TableInfo.read(_db, "KLoveEntity");
                if (! _infoKLoveEntity.equals(_existingKLoveEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "KLoveEntity(com.live.videos.bean.KLoveEntity).\n"
                            + " Expected:\n" + _infoKLoveEntity + "\n"
                            + " Found:\n" + _existingKLoveEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsKDBMovieBean = new HashMap<String, TableInfo.Column>(2);
                // KDBMovieBean is keyed by the text column requestUrl, marked NOT NULL and at
                // primary-key position 1, rather than by an integer id.
                _columnsKDBMovieBean.put("requestUrl", new TableInfo.Column("requestUrl", "TEXT", true, 1, null, 1));
                _columnsKDBMovieBean.put("list", new TableInfo.Column("list", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKDBMovieBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKDBMovieBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKDBMovieBean = new TableInfo("KDBMovieBean", _columnsKDBMovieBean, _foreignKeysKDBMovieBean, _indicesKDBMovieBean);
                final TableInfo _existingKDBMovieBean = TableInfo.read(_db, "KDBMovieBean");
                if (! _infoKDBMovieBean.equals(_existingKDBMovieBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "KDBMovieBean(com.li.feiyang.db.KDBMovieBean).\n"
                            + " Expected:\n" + _infoKDBMovieBean + "\n"
                            + " Found:\n" + _existingKDBMovieBean);
                }
                // Reached only when all five live tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "a24f950385372dd20caa7e180ddca4ae", "9a0061d412dc9c48526df2d5d661bcf2");
        // The SQLite helper is configured with the file name from the Room configuration and with
        // RoomOpenHelper as its callback. Create, upgrade and open events therefore pass through
        // the delegate above, while the configured factory decides which concrete helper is built.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
