/*
 * Implements the Room database for one table, song_hits, at schema version 2. createOpenHelper
 * supplies a RoomOpenHelper delegate that creates, drops, validates and opens that schema and
 * passes each lifecycle event on to the registered callbacks. onOpen keeps the opened database and
 * starts the invalidation tracker, which watches song_hits only. getHitsDao builds one
 * SongHitDao_Impl on first use and returns it from then on. clearAllTables empties the table in a
 * transaction, then checkpoints the log and vacuums the file.
 */
package com.fennenex.player.letras.backend.databasehits;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.SongHitDao;
import unnamed.SongHitDao_Impl;

public final class HitsDatabase_Impl extends HitsDatabase {
  /**
   * Written once under the instance lock in getHitsDao; volatile so the unlocked null check sees a
   * fully built DAO.
   */
  public volatile SongHitDao _songHitDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate argument is the schema version; the two strings after the delegate are the
    // identity hashes Room checks against room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is declared INTEGER and is the primary key, so SQLite treats it as the rowid; a row
        // inserted with a null id gets the next rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song_hits` (`id` INTEGER, `song_id` INTEGER NOT NULL, `hit_time` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `genre_id` INTEGER, `playlist_id` INTEGER, `latitude_app` REAL, `longitude_app` REAL, `uuid` TEXT, `source` INTEGER, `platform` TEXT NOT NULL, `platform_os` TEXT NOT NULL, `platform_version` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A second hit with the same song_id and the same hit_time text violates this unique
        // index; its name must match the index checked in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_song_hits_song_id_hit_time` ON `song_hits` (`song_id`, `hit_time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper, or opening the file later
        // reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80fa8c523a81194bc33b9f36be7bd5a2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `song_hits`");
        // Each callback is told about the destructive migration after song_hits is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before tracker setup and callbacks, so code reached from them sees the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of song_hits: 13 columns with type, not-null flag and primary-key
        // position (1 for id, 0 for all others), no foreign keys and one unique index. A column
        // added only to createAllTables makes the two TableInfo objects unequal, and validation
        // fails.
        final HashMap<String, TableInfo.Column> _columnsSongHits = new HashMap<String, TableInfo.Column>(13);
        _columnsSongHits.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("hit_time", new TableInfo.Column("hit_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("latitude_app", new TableInfo.Column("latitude_app", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("longitude_app", new TableInfo.Column("longitude_app", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("source", new TableInfo.Column("source", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("platform_os", new TableInfo.Column("platform_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongHits.put("platform_version", new TableInfo.Column("platform_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongHits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongHits = new HashSet<TableInfo.Index>(1);
        _indicesSongHits.add(new TableInfo.Index("index_song_hits_song_id_hit_time", true, Arrays.asList("song_id", "hit_time"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSongHits = new TableInfo("song_hits", _columnsSongHits, _foreignKeysSongHits, _indicesSongHits);
        final TableInfo _existingSongHits = TableInfo.read(_db, "song_hits");
        if (!_infoSongHits.equals(_existingSongHits)) {
          // The message carries both table descriptions so the mismatch can be read from it.
          return new RoomOpenHelper.ValidationResult(false, "song_hits(com.fennenex.player.letras.backend.databasehits.table.SongHit).\n"
                  + " Expected:\n" + _infoSongHits + "\n"
                  + " Found:\n" + _existingSongHits);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "80fa8c523a81194bc33b9f36be7bd5a2", "7d7d95822dc0df8cd7ea4c63edaeadaa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this runs on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song_hits`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the delete is committed first; the FULL checkpoint
      // writes the log back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; observers hear only about changes to song_hits.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "song_hits");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SongHitDao.class, SongHitDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SongHitDao getHitsDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the second check inside
    // the lock stops two threads from each building one.
    if (_songHitDao != null) {
      return _songHitDao;
    } else {
      synchronized(this) {
        if(_songHitDao == null) {
          _songHitDao = new SongHitDao_Impl(this);
        }
        return _songHitDao;
      }
    }
  }
}
