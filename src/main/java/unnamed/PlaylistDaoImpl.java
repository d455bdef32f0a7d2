/*
 * Persists playlist rows in the `playlists` table through Room and reads them back as
 * PlaylistRecord objects or PlaylistItem summaries. The constructor builds every adapter and
 * shared statement once against the given database. Each write method wraps its single statement
 * in a transaction that commits only if the statement completes without throwing. All mapping
 * between objects and rows goes through the one EnumIdConverter field, which turns Playlist.Type
 * into its stored integer and back. Readers bind arguments, run the query through DBUtil, copy
 * columns into new objects, and then close the cursor and release the query in a finally block.
 */
package unnamed;

import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityUpsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.fennenex.player.letras.backend.models.Playlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaylistDaoImpl implements PlaylistDao {
  /**
   * Database that every adapter, shared statement and query here runs against; it also supplies
   * the transaction calls used by the write methods.
   */
  public final RoomDatabase database;

  /**
   * Shared by all binders and readers to turn Playlist.Type into the integer stored in the `type`
   * column and back; a null from playlistTypeToId is bound as SQL NULL.
   */
  public final EnumIdConverter converter = new EnumIdConverter();

  /**
   * Used only by insertOrIgnorePlaylist, so a conflicting row is skipped there instead of
   * throwing.
   */
  public final EntityInsertionAdapter<PlaylistRecord> __insertAdapterOfPlaylistRecord;

  public final EntityDeletionOrUpdateAdapter<PlaylistRecord> __deletionAdapterOfPlaylistRecord;

  public final EntityDeletionOrUpdateAdapter<PlaylistRecord> __updateAdapterOfPlaylistRecord;

  /**
   * Each shared statement holds one compiled UPDATE of a single column keyed by `_id`; callers
   * must acquire, bind, execute and release it in that order.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  public final SharedSQLiteStatement __preparedStmtOfUpdateColor;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLastAccessed;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLastModified;

  /**
   * Pairs a plain INSERT with a full UPDATE so insertPlaylist can fall back to updating when the
   * insert hits a uniqueness conflict.
   */
  public final EntityUpsertionAdapter<PlaylistRecord> __upsertAdapterOfPlaylistRecord;

  public PlaylistDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfPlaylistRecord = new EntityInsertionAdapter<PlaylistRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid instead of
        // storing 0; any other id is stored as given. With OR IGNORE a conflicting row is skipped,
        // and insertAndReturnId then yields -1.
        return "INSERT OR IGNORE INTO `playlists` (`_id`,`title`,`subtitle`,`color`,`type`,`letras_id`,`created_at`,`last_accessed`,`last_modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistRecord entity) {
        // Bind positions 1 to 9 must follow the column order in the query above; nullable fields
        // become SQL NULL, while id and the three timestamps are primitives and are always bound.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getColor());
        }
        // The type column gets NULL when the converter returns null for the record's type.
        final Integer _tmp = PlaylistDaoImpl.this.converter.playlistTypeToId(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getLetrasId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLetrasId());
        }
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getLastAccessed());
        statement.bindLong(9, entity.getLastModified());
      }
    };
    this.__deletionAdapterOfPlaylistRecord = new EntityDeletionOrUpdateAdapter<PlaylistRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deletion matches on `_id` alone and the record's other fields
        // are ignored.
        return "DELETE FROM `playlists` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPlaylistRecord = new EntityDeletionOrUpdateAdapter<PlaylistRecord>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all nine columns, `_id` included, of the row whose `_id`
        // matches; if no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `playlists` SET `_id` = ?,`title` = ?,`subtitle` = ?,`color` = ?,`type` = ?,`letras_id` = ?,`created_at` = ?,`last_accessed` = ?,`last_modified` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getColor());
        }
        final Integer _tmp = PlaylistDaoImpl.this.converter.playlistTypeToId(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getLetrasId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLetrasId());
        }
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getLastAccessed());
        statement.bindLong(9, entity.getLastModified());
        // Parameter 10 feeds the WHERE clause with the same id bound at position 1, so `_id` is
        // rewritten to the value it already has.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new title and parameter 2 the target `_id`; updateTitle binds them in
        // that order.
        final String _query = "\n        UPDATE playlists\n        SET title = ?\n        WHERE _id = ?\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateColor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n        UPDATE playlists\n        SET color = ?\n        WHERE _id = ?\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastAccessed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n    UPDATE playlists\n    SET last_accessed = ?\n    WHERE _id = ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastModified = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n    UPDATE playlists\n    SET last_modified = ?\n    WHERE _id = ?\n    ";
        return _query;
      }
    };
    // The insert half is a plain INSERT without OR IGNORE, so a conflicting row throws; the
    // upsertion adapter relies on that exception to switch to the update half.
    this.__upsertAdapterOfPlaylistRecord = new EntityUpsertionAdapter<PlaylistRecord>(new EntityInsertionAdapter<PlaylistRecord>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the insert-or-ignore query: id 0 means a fresh row with a generated
        // id.
        return "INSERT INTO `playlists` (`_id`,`title`,`subtitle`,`color`,`type`,`letras_id`,`created_at`,`last_accessed`,`last_modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getColor());
        }
        final Integer _tmp = PlaylistDaoImpl.this.converter.playlistTypeToId(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getLetrasId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLetrasId());
        }
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getLastAccessed());
        statement.bindLong(9, entity.getLastModified());
      }
    }, new EntityDeletionOrUpdateAdapter<PlaylistRecord>(__db) {
      @Override
      public String createQuery() {
        // Runs only after the insert has failed on a conflict; it binds the same nine values plus
        // the id for the WHERE clause at position 10.
        return "UPDATE `playlists` SET `_id` = ?,`title` = ?,`subtitle` = ?,`color` = ?,`type` = ?,`letras_id` = ?,`created_at` = ?,`last_accessed` = ?,`last_modified` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getColor());
        }
        final Integer _tmp = PlaylistDaoImpl.this.converter.playlistTypeToId(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getLetrasId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLetrasId());
        }
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getLastAccessed());
        statement.bindLong(9, entity.getLastModified());
        statement.bindLong(10, entity.getId());
      }
    });
  }

  @Override
  public long insertOrIgnorePlaylist(final PlaylistRecord playlist) {
    // Room's check on suspending transactions runs before the transaction opens.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row; for example a record with id
      // 0 gets a fresh id such as 5, while a record reusing an existing id returns -1 and leaves
      // the stored row unchanged.
      final long _result = this.__insertAdapterOfPlaylistRecord.insertAndReturnId(playlist);
      // The transaction commits only if this line is reached; if the insert throws, endTransaction
      // in finally rolls it back.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insertPlaylist(final PlaylistRecord playlist) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Tries the plain INSERT first; on a uniqueness conflict it runs the full UPDATE instead and
      // returns -1. A new record therefore returns its rowid, while a record with an existing id
      // updates that row and returns -1.
      final long _result = this.__upsertAdapterOfPlaylistRecord.upsertAndReturnId(playlist);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deletePlaylist(final PlaylistRecord playlist) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the record's id and runs the DELETE; an id absent from the table deletes
      // nothing and does not throw.
      this.__deletionAdapterOfPlaylistRecord.handle(playlist);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updatePlaylist(final PlaylistRecord playlist) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Overwrites every column of the row with the record's id; the changed-row count from handle
      // is ignored, so a missing row goes unnoticed.
      this.__updateAdapterOfPlaylistRecord.handle(playlist);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateTitle(final long id, final String title) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; binding happens before the transaction
    // opens, and release in finally returns the statement for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTitle.acquire();
    // A null title is stored as SQL NULL rather than rejected.
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      // The number of changed rows is discarded; an unknown id simply updates nothing.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  @Override
  public void updateColor(final long id, final Integer color) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateColor.acquire();
    // A null color clears the column to SQL NULL.
    if (color == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, color);
    }
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfUpdateColor.release(_stmt);
    }
  }

  @Override
  public void updateLastAccessed(final long id, final long lastAccessed) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLastAccessed.acquire();
    // Both arguments are primitives, so there is no null branch; parameter 1 is the timestamp and
    // parameter 2 the id.
    _stmt.bindLong(1, lastAccessed);
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfUpdateLastAccessed.release(_stmt);
    }
  }

  @Override
  public void updateLastModified(final long id, final long lastModified) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLastModified.acquire();
    // Same acquire, bind, execute and release order as updateLastAccessed, with the modified
    // timestamp in parameter 1.
    _stmt.bindLong(1, lastModified);
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfUpdateLastModified.release(_stmt);
    }
  }

  @Override
  public int countPlaylistsByType(final Playlist.Type type) {
    final String _sql = "\n        SELECT\n        COUNT(*)\n        FROM playlists\n        WHERE type = ?\n        ";
    // acquire takes a pooled query sized for one argument; it is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _tmp = this.converter.playlistTypeToId(type);
    // A null type id is bound as NULL, and `type = NULL` is never true in SQL, so the count comes
    // out 0.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    // Reads run without an explicit transaction; only the thread check is made.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the fallback to 0 only guards an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countPlaylistsWithSongs() {
    // Counts playlists with type id 0 whose songs come from more than one distinct song_source;
    // songs from sources A, A and B give 2 distinct sources and are counted, songs all from A are
    // not. The INNER JOIN drops playlists with no songs.
    final String _sql = "\n        SELECT\n        COUNT(*)\n        FROM (\n            SELECT\n            p._id\n            FROM playlists p\n            INNER JOIN playlists_songs ps\n                ON ps.playlist_id = p._id\n            WHERE p.type = 0\n            GROUP BY p._id\n            HAVING COUNT(DISTINCT ps.song_source) > 1\n    )\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaylistRecord getPlaylistById(final long id) {
    final String _sql = "\n        SELECT\n        *\n        FROM playlists\n        WHERE _id = ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * fixes no order here;
      // getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLetrasId = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final PlaylistRecord _result;
      // Only the first row is used; an id with no row yields null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfType);
        }
        // A stored type id that the converter maps to null makes the read throw
        // IllegalStateException rather than return a record without a type.
        final Playlist.Type _tmpType = this.converter.idToPlaylistType(_tmp);
        if (_tmpType == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.Playlist.Type, but it was null.");
        }
        final Integer _tmpLetrasId;
        if (_cursor.isNull(_cursorIndexOfLetrasId)) {
          _tmpLetrasId = null;
        } else {
          _tmpLetrasId = _cursor.getInt(_cursorIndexOfLetrasId);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        // The constructor takes the values in the table's column order: id, title, subtitle,
        // color, type, letras id, then the created, accessed and modified timestamps.
        _result = new PlaylistRecord(_tmpId,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpType,_tmpLetrasId,_tmpCreatedAt,_tmpLastAccessed,_tmpLastModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaylistRecord getPlaylistByTypeAndTitle(final Playlist.Type type, final String title) {
    // lower() on both sides makes the title match ignore case, so "Rock" finds "ROCK"; SQLite's
    // built-in lower folds only ASCII letters. A null title binds NULL and matches no row.
    final String _sql = "\n        SELECT\n        *\n        FROM playlists\n        WHERE type = ?\n        AND lower(title) = lower(?)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp = this.converter.playlistTypeToId(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLetrasId = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final PlaylistRecord _result;
      // If several playlists of this type share the title, only the first row the cursor returns
      // is mapped.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        }
        final Playlist.Type _tmpType;
        _tmpType = this.converter.idToPlaylistType(_tmp_1);
        if (_tmpType == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.Playlist.Type, but it was null.");
        }
        final Integer _tmpLetrasId;
        if (_cursor.isNull(_cursorIndexOfLetrasId)) {
          _tmpLetrasId = null;
        } else {
          _tmpLetrasId = _cursor.getInt(_cursorIndexOfLetrasId);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result = new PlaylistRecord(_tmpId,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpType,_tmpLetrasId,_tmpCreatedAt,_tmpLastAccessed,_tmpLastModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaylistRecord> getPlaylistsByType(final Playlist.Type type) {
    final String _sql = "\n        SELECT\n        *\n        FROM playlists\n        WHERE type = ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = this.converter.playlistTypeToId(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLetrasId = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      // The list is presized from the cursor's row count; no matching rows gives an empty list,
      // not null.
      final List<PlaylistRecord> _result = new ArrayList<PlaylistRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaylistRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        }
        final Playlist.Type _tmpType;
        _tmpType = this.converter.idToPlaylistType(_tmp_1);
        // A single row with an unmappable type id aborts the whole list with
        // IllegalStateException.
        if (_tmpType == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.Playlist.Type, but it was null.");
        }
        final Integer _tmpLetrasId;
        if (_cursor.isNull(_cursorIndexOfLetrasId)) {
          _tmpLetrasId = null;
        } else {
          _tmpLetrasId = _cursor.getInt(_cursorIndexOfLetrasId);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item = new PlaylistRecord(_tmpId,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpType,_tmpLetrasId,_tmpCreatedAt,_tmpLastAccessed,_tmpLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaylistItem> getPlaylistSummaries(final List<Integer> types) {
    // The SQL is assembled at run time because the IN clause needs one placeholder per element of
    // types.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.id AS id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.type AS type,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.title AS title,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.subtitle AS subtitle,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            COUNT(playlist_id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM playlists_songs");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE playlist_id = sq.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ) AS song_count,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.artist_image AS artist_image,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.artist_image_color AS artist_image_color,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.last_modified AS last_modified,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.last_accessed AS last_accessed,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sq.created_at AS created_at");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            p._id AS id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            p.type AS type,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            p.title AS title,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            p.subtitle AS subtitle,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            p.last_modified AS last_modified,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            p.last_accessed AS last_accessed,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            p.created_at AS created_at,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            i.path AS artist_image,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            i.color AS artist_image_color");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("            playlists p");
    _stringBuilder.append("\n");
    // LEFT JOINs keep playlists that have no songs, no matching song, no artist reference or no
    // image; those rows carry NULL image columns.
    _stringBuilder.append("            LEFT JOIN playlists_songs ps");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ON ps.playlist_id = p._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT JOIN songs s");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ON s.source = ps.song_source");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND s.source_id = ps.song_source_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT JOIN letras_artists_references lar");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ON lar.source = s.source");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND lar.source_id = s.artist_source_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT JOIN images i");
    _stringBuilder.append("\n");
    // An image row is matched through the artist reference's thumb_path.
    _stringBuilder.append("                ON i.path = lar.thumb_path");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND i.path IS NOT NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND i.path != \"\"");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE p.type IN(");
    // One placeholder is appended per element, so three types give `IN(?,?,?)`; an empty list
    // gives `IN()` with nothing to bind.
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Inside the subquery, rows without an image path sort first, and within each group higher
    // song positions come first.
    _stringBuilder.append("            ORDER BY i.path IS NOT NULL, ps.position DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ) AS sq");
    _stringBuilder.append("\n");
    // Grouping collapses the subquery to one row per playlist; SQLite takes non-aggregated columns
    // such as artist_image from one of the group's rows.
    _stringBuilder.append("        GROUP BY sq.id");
    _stringBuilder.append("\n");
    // Final order is type id descending, then title ignoring case.
    _stringBuilder.append("        ORDER BY sq.type DESC, LOWER(sq.title)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of types because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (final Integer _item : types) {
      // Each Integer is unboxed for bindLong, so a null element in types throws
      // NullPointerException.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaylistItem _item_1;
        _item_1 = new PlaylistItem();
        // Columns are read by position 0 to 9, which must match the alias order of the outer
        // SELECT; reordering that SELECT means updating these indexes.
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        _item_1.setId(_tmpId);
        final Playlist.Type _tmpType;
        final Integer _tmp;
        if (_cursor.isNull(1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(1);
        }
        // Unlike the record readers, this reader does not reject a null from the converter; the
        // item just gets a null type.
        _tmpType = this.converter.idToPlaylistType(_tmp);
        _item_1.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(2)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(2);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(3)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(3);
        }
        _item_1.setSubtitle(_tmpSubtitle);
        // song_count comes from the correlated subquery that counts playlists_songs rows for the
        // playlist, so a playlist without songs reads 0.
        final Integer _tmpSongCount;
        if (_cursor.isNull(4)) {
          _tmpSongCount = null;
        } else {
          _tmpSongCount = _cursor.getInt(4);
        }
        _item_1.setSongCount(_tmpSongCount);
        final String _tmpArtistImage;
        if (_cursor.isNull(5)) {
          _tmpArtistImage = null;
        } else {
          _tmpArtistImage = _cursor.getString(5);
        }
        _item_1.setArtistImage(_tmpArtistImage);
        final Integer _tmpArtistImageColor;
        if (_cursor.isNull(6)) {
          _tmpArtistImageColor = null;
        } else {
          _tmpArtistImageColor = _cursor.getInt(6);
        }
        _item_1.setArtistImageColor(_tmpArtistImageColor);
        final Long _tmpLastModified;
        if (_cursor.isNull(7)) {
          _tmpLastModified = null;
        } else {
          _tmpLastModified = _cursor.getLong(7);
        }
        _item_1.setLastModified(_tmpLastModified);
        final Long _tmpLastAccessed;
        if (_cursor.isNull(8)) {
          _tmpLastAccessed = null;
        } else {
          _tmpLastAccessed = _cursor.getLong(8);
        }
        _item_1.setLastAccessed(_tmpLastAccessed);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(9)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(9);
        }
        _item_1.setCreatedAt(_tmpCreatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks for the type converters this DAO needs from the database; the list is empty because
   * the converter is created directly in its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
