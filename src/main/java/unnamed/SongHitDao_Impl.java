/*
 * Implements SongHitDao over the song_hits table in Room's style. The constructor builds two
 * statement adapters once against the given database, and they bind a SongHit to the insert and
 * delete statements. insert and delete each run in their own transaction, while getAll reads the
 * whole table and builds one SongHit per row. Some properties map to differently named columns:
 * hittedAt to hit_time, playlistRef to playlist_id, deviceRef to uuid, sourceHitRef to source, and
 * latitude and longitude to the _app columns.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SongHitDao_Impl implements SongHitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SongHit> __insertionAdapterOfSongHit;

  private final EntityDeletionOrUpdateAdapter<SongHit> __deletionAdapterOfSongHit;

  public SongHitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSongHit = new EntityInsertionAdapter<SongHit>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a hit whose id already has a row overwrite that row instead of failing;
        // the 13 placeholders follow the order in which bind fills them.
        return "INSERT OR REPLACE INTO `song_hits` (`id`,`song_id`,`hit_time`,`artist_id`,`genre_id`,`playlist_id`,`latitude_app`,`longitude_app`,`uuid`,`source`,`platform`,`platform_os`,`platform_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongHit value) {
        // A hit not yet stored has a null id, which is bound as SQL NULL; insert then returns the
        // rowid SQLite gave the row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getSongId());
        stmt.bindString(3, value.getHittedAt());
        stmt.bindLong(4, value.getArtistId());
        if (value.getGenreId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getGenreId());
        }
        if (value.getPlaylistRef() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlaylistRef());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(7);
        } else {
          // The Float coordinates are widened to double for binding and narrowed back with
          // getFloat in getAll, so a value such as 1.5f comes back unchanged.
          stmt.bindDouble(7, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLongitude());
        }
        if (value.getDeviceRef() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceRef());
        }
        if (value.getSourceHitRef() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSourceHitRef());
        }
        stmt.bindString(11, value.getPlatform());
        stmt.bindString(12, value.getPlatformOs());
        stmt.bindString(13, value.getPlatformVersion());
      }
    };
    this.__deletionAdapterOfSongHit = new EntityDeletionOrUpdateAdapter<SongHit>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; a hit with a null id binds NULL, and since id = NULL is
        // never true in SQL, nothing is deleted.
        return "DELETE FROM `song_hits` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongHit value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final SongHit hit) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and the endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      // This is the new row's rowid, or -1 when SQLite reports that the insert failed.
      long _result = __insertionAdapterOfSongHit.insertAndReturnId(hit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SongHit hit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; when no row matches, the transaction still
      // commits and nothing changes.
      __deletionAdapterOfSongHit.handle(hit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SongHit> getAll() {
    final String _sql = "SELECT * FROM song_hits";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With maybeCopy false, the live cursor is used as it is rather than copied, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than letting the loop read the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      final int _cursorIndexOfHitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_time");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_app");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_app");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfPlatformOs = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_os");
      final int _cursorIndexOfPlatformVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_version");
      // The list is presized to the row count, so an empty table gives an empty list.
      final List<SongHit> _result = new ArrayList<SongHit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable columns are tested with isNull first, because getInt or getFloat would give 0
        // for NULL; hit_time and the platform columns are read with no such test.
        final SongHit _item = new SongHit(
            _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfSongId),
            _cursor.getString(_cursorIndexOfHitTime),
            _cursor.getInt(_cursorIndexOfArtistId),
            _cursor.isNull(_cursorIndexOfGenreId) ? null : _cursor.getInt(_cursorIndexOfGenreId),
            _cursor.isNull(_cursorIndexOfPlaylistId) ? null : _cursor.getInt(_cursorIndexOfPlaylistId),
            _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getFloat(_cursorIndexOfLatitude),
            _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getFloat(_cursorIndexOfLongitude),
            _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid),
            _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getInt(_cursorIndexOfSource),
            _cursor.getString(_cursorIndexOfPlatform),
            _cursor.getString(_cursorIndexOfPlatformOs),
            _cursor.getString(_cursorIndexOfPlatformVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room's query pool even when a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because each column maps to a plain number or string.
    return Collections.emptyList();
  }
}
