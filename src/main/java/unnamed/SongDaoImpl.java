/*
 * Stores and reads song rows in the songs table through Room's SQLite wrappers, and builds a song
 * together with its linked lyrics data. Writes go through three entity adapters and a shared
 * UPDATE statement, and each write runs in its own transaction. Reads bind their arguments to a
 * pooled RoomSQLiteQuery, turn cursor rows into SongEntity objects, and close the cursor and
 * release the query in a finally block. The source column holds an integer id that the shared
 * converter maps to and from Media.Source, and a read row whose id maps to null aborts the call
 * with IllegalStateException. The two status lookups join songs to song_lyrics, collect the
 * song_lyrics ids, and then fill composers, lyrics, subtitled videos and users through batched IN
 * queries before they build the result.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.fennenex.player.letras.backend.models.Lyrics;
import com.fennenex.player.letras.backend.models.media.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SongDao over one RoomDatabase. All fields are final and set in the constructor. No
 * call keeps per-call state in a field: each call acquires its own query, cursor or shared
 * statement and gives it back in a finally block before it returns.
 */
@SuppressWarnings("unchecked")
public final class SongDaoImpl implements SongDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against. The
   * transactions begun by the write methods and by the two find methods that take a name come from
   * this object.
   */
  public final RoomDatabase __db;
  
  /**
   * Maps Media.Source to an Integer id for binding, and maps stored ids back to Media.Source, or
   * to Lyrics.Source for lyrics rows. A null from it is bound as SQL NULL on writes and treated as
   * an error on reads.
   */
  public final EnumIdConverter __enumIdConverter = new EnumIdConverter();

  /**
   * Holds the INSERT OR IGNORE statement. With OR IGNORE, a row that causes a constraint conflict
   * is dropped without an error and the stored row stays as it was, so insert gives no sign that
   * nothing was written.
   */
  public final EntityInsertionAdapter<SongEntity> __insertionAdapterOfSong2;

  /**
   * Deletes by the source and source_id pair only. Every other field of the SongEntity passed in
   * is ignored when the row is chosen.
   */
  public final EntityDeletionOrUpdateAdapter<SongEntity> __deletionAdapterOfSong2;

  /**
   * Rewrites all fourteen columns of the row whose source and source_id match the SongEntity
   * passed in. OR ABORT makes a constraint conflict throw instead of being skipped.
   */
  public final EntityDeletionOrUpdateAdapter<SongEntity> __updateAdapterOfSong2;

  /**
   * Shared compiled UPDATE of last_accessed. acquire() hands it out and release() takes it back,
   * and updateTimestamp is the method that uses it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLastAccessed;

  /**
   * Shared compiled UPDATE of last_modified. Its parameters come in the same order as the
   * last_accessed statement: the timestamp, the source id, then source_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLastModified;

  /**
   * Only stores the database and builds the adapter and statement objects. No SQL runs here; each
   * createQuery() string is used when the matching statement is compiled later.
   */
  public SongDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // insert(song) on this adapter acquires its compiled statement, calls bind below to fill the
    // parameters from the entity, runs it and releases it.
    this.__insertionAdapterOfSong2 = new EntityInsertionAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders follow the column list from left to right, and bind() fills
        // them by the same positions. Adding or moving a column means changing the list and the
        // bind indexes together, or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `songs` (`source`,`source_id`,`artist_source_id`,`artist_name`,`album_source_id`,`letras_dns`,`letras_url`,`name`,`instrumental`,`hits`,`youtube_id`,`last_accessed`,`last_modified`,`package_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongEntity value) {
        // A source the converter cannot map comes back null and is stored as SQL NULL; nothing
        // fails here. The read methods throw when the converter gives null for the stored value,
        // so such a row breaks later lookups instead of this insert.
        final Integer _tmp = __enumIdConverter.mediaSourceToId(value.getSource());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // Each nullable text column gets an explicit NULL for a null getter, because bindString
        // rejects null values.
        if (value.getSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceId());
        }
        if (value.getArtistSourceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtistSourceId());
        }
        if (value.getArtistName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtistName());
        }
        if (value.getAlbumSourceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlbumSourceId());
        }
        if (value.getLetrasDns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLetrasDns());
        }
        if (value.getLetrasUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLetrasUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        // instrumental is stored as 1 for true and 0 for false. The readers map any nonzero stored
        // value back to true.
        final int _tmp_1 = value.getInstrumental() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // hits and the two timestamps are primitive longs and are bound directly, with no null
        // branch.
        stmt.bindLong(10, value.getHits());
        if (value.getYouTubeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getYouTubeId());
        }
        stmt.bindLong(12, value.getLastAccessed());
        stmt.bindLong(13, value.getLastModified());
        if (value.getPackageName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPackageName());
        }
      }
    };
    // handle(song) on this adapter binds the key pair from the entity and runs the DELETE once.
    this.__deletionAdapterOfSong2 = new EntityDeletionOrUpdateAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        // If the source converts to null or source_id is null, the bound NULL makes the equality
        // false for every row, so nothing is deleted and no error is raised.
        return "DELETE FROM `songs` WHERE `source` = ? AND `source_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongEntity value) {
        final Integer _tmp = __enumIdConverter.mediaSourceToId(value.getSource());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceId());
        }
      }
    };
    // Positions 1 to 14 carry the new values and 15 to 16 locate the row; the comment inside bind
    // explains where the locating pair comes from.
    this.__updateAdapterOfSong2 = new EntityDeletionOrUpdateAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `songs` SET `source` = ?,`source_id` = ?,`artist_source_id` = ?,`artist_name` = ?,`album_source_id` = ?,`letras_dns` = ?,`letras_url` = ?,`name` = ?,`instrumental` = ?,`hits` = ?,`youtube_id` = ?,`last_accessed` = ?,`last_modified` = ?,`package_name` = ? WHERE `source` = ? AND `source_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongEntity value) {
        // Positions 1 to 14 are bound exactly as in the insert adapter. A column added to the
        // entity has to be added to both bind methods and both SQL strings.
        final Integer _tmp = __enumIdConverter.mediaSourceToId(value.getSource());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceId());
        }
        if (value.getArtistSourceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtistSourceId());
        }
        if (value.getArtistName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtistName());
        }
        if (value.getAlbumSourceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlbumSourceId());
        }
        if (value.getLetrasDns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLetrasDns());
        }
        if (value.getLetrasUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLetrasUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        final int _tmp_1 = value.getInstrumental() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getHits());
        if (value.getYouTubeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getYouTubeId());
        }
        stmt.bindLong(12, value.getLastAccessed());
        stmt.bindLong(13, value.getLastModified());
        if (value.getPackageName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPackageName());
        }
        // Parameters 15 and 16 come from the same object as 1 and 2. The row is found by the
        // source and source_id the SongEntity carries now, and those two columns are written back
        // unchanged. A SongEntity whose source or source_id differs from every stored row matches
        // nothing and updates no row.
        final Integer _tmp_2 = __enumIdConverter.mediaSourceToId(value.getSource());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSourceId());
        }
      }
    };
    // The parameter order is the new last_accessed value, then the source id, then source_id,
    // which matches the bind indexes in updateTimestamp.
    this.__preparedStmtOfUpdateLastAccessed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The newlines and indentation inside the string are only whitespace in the SQL and do not
        // change what runs.
        final String _query = "\n"
                + "        UPDATE songs \n"
                + "        SET last_accessed = ?\n"
                + "        WHERE source = ?\n"
                + "            AND source_id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Same layout as the last_accessed statement, with last_modified as the column that gets the
    // timestamp.
    this.__preparedStmtOfUpdateLastModified = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE songs \n"
                + "        SET last_modified = ?\n"
                + "        WHERE source = ?\n"
                + "            AND source_id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Runs the adapter's single insert in a transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the work back. A row dropped by
   * OR IGNORE still counts as success.
   */
  @Override
  public void insert(final SongEntity song) {
    // Room's guard against making this blocking database call from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id the adapter could report is not passed on, since this method returns void.
      __insertionAdapterOfSong2.insert(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes in a transaction. handle() returns the number of rows deleted but the count is
   * dropped, so a SongEntity with no stored row passes without any sign.
   */
  @Override
  public void delete(final SongEntity song) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSong2.handle(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates in a transaction. An update that matches no row returns normally. A constraint
   * conflict under OR ABORT throws before setTransactionSuccessful, so endTransaction rolls it
   * back and the exception reaches the caller.
   */
  @Override
  public void update(final SongEntity song) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSong2.handle(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimestamp(final Media.Source source, final String sourceId,
      final long timestamp) {
    // Sets last_accessed only; no other column is touched. Binding happens before __db.beginTransaction(), so the
    // try/finally covers only the update itself.
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement, which has to be paired with the release()
    // in the finally below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastAccessed.acquire();
    int _argIndex = 1;
    // Index 1 is the new timestamp and indexes 2 and 3 are the WHERE pair, in the order the shared
    // statement's SQL declares them.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    // A null converted source or a null sourceId binds NULL. Since an equality with NULL never
    // holds, no row changes and the call still succeeds.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (sourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed. The count is discarded, so a song
      // that is not stored is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction() in the same finally, so the shared statement is handed back even
      // when the update throws and the next acquire() can reuse it.
      __preparedStmtOfUpdateLastAccessed.release(_stmt);
    }
  }

  /**
   * Returns the first row with this source and source_id, or null when none matches. A null
   * argument matches nothing, because an equality with NULL is never true. The read runs outside
   * any explicit transaction and walks the cursor once.
   */
  @Override
  public SongEntity findBySourceId(final Media.Source source, final String sourceId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM songs\n"
            + "        WHERE source = ?\n"
            + "        AND source_id = ?\n"
            + "        ";
    // Takes a pooled query sized for two arguments. The release() in the finally returns it to the
    // pool, so every path has to reach that finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The source goes through the same converter the writes use, so the bound id and the stored
    // ids come from one mapping.
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag passes the cursor through as SQLite returns it, as in the other reads that
    // walk their cursor only once. The null argument means the read has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // fails at once if the result lacks a column the SongEntity needs.
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final SongEntity _result;
      // Only the first row is read; any further rows with the same pair are left unread.
      if (_cursor.moveToFirst()) {
        final Media.Source _tmpSource;
        final Integer _tmp_1;
        // The stored id is read as an Integer, so SQL NULL reaches the converter as null and not
        // as 0.
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        // A stored source that is NULL, or an id the converter does not map, yields null here. The
        // method then throws rather than build a SongEntity without a source.
        _tmpSource = __enumIdConverter.idToMediaSource(_tmp_1);
        if (_tmpSource == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpArtistSourceId;
        if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
          _tmpArtistSourceId = null;
        } else {
          _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
        }
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpAlbumSourceId;
        if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
          _tmpAlbumSourceId = null;
        } else {
          _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
        }
        final String _tmpLetrasDns;
        if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
          _tmpLetrasDns = null;
        } else {
          _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
        }
        final String _tmpLetrasUrl;
        if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
          _tmpLetrasUrl = null;
        } else {
          _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpInstrumental;
        final int _tmp_2;
        // instrumental is read with no NULL check, and any nonzero stored value becomes true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
        _tmpInstrumental = _tmp_2 != 0;
        final long _tmpHits;
        // hits and the two timestamps are read as longs without NULL checks, matching the
        // primitive fields of SongEntity.
        _tmpHits = _cursor.getLong(_cursorIndexOfHits);
        final String _tmpYouTubeId;
        if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
          _tmpYouTubeId = null;
        } else {
          _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
        }
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        // The arguments follow the constructor's parameter order, which matches the column order
        // the insert adapter writes.
        _result = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when the mapping throws, so an unmappable source neither leaves the
      // cursor open nor keeps the pooled query out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a song by name and artist name, ignoring letter case, and searches only rows linked to
   * lyrics, meaning letras_dns and letras_url are neither NULL nor equal to the "" literal in the
   * query. Returns the first matching row, or null.
   */
  @Override
  public SongEntity findBySongAndArtist(final String name, final String artistName) {
    // The artist test accepts four cases: the names are equal after LOWER, both the stored and the
    // given name are NULL, the stored name is NULL and the given one is "", or the stored name is
    // "" and the given one is NULL. For a null artistName, LOWER(NULL) makes the first test NULL,
    // not true, so a row matches through the NULL branches. A null name matches no row at all.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM songs s\n"
            + "        WHERE LOWER(s.name) = LOWER(?)\n"
            + "        AND (\n"
            + "            (LOWER(s.artist_name) = LOWER(?))\n"
            + "            OR (s.artist_name IS NULL AND ? IS NULL)\n"
            + "            OR (s.artist_name IS NULL AND ? = \"\")\n"
            + "            OR (s.artist_name = \"\" AND ? IS NULL)\n"
            + "        )\n"
            + "        AND s.letras_dns <> \"\"\n"
            + "        AND s.letras_dns IS NOT NULL\n"
            + "        AND s.letras_url <> \"\"\n"
            + "        AND s.letras_url IS NOT NULL\n"
            + "        ";
    // Five placeholders: one for the name and four for the artist. That is why artistName is bound
    // with the same value at indexes 2 through 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // Each of the four artist placeholders needs its own bind even though the value is the same,
    // because SQLite numbers every ? separately.
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    _argIndex = 3;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    _argIndex = 4;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    _argIndex = 5;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    // Unlike findBySourceId, the read here sits between __db.beginTransaction() and __db.endTransaction(). setTransactionSuccessful() is called only
    // once the result is built. The inner finally closes the cursor and releases the statement
    // before the outer finally calls endTransaction().
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The null argument means the read has no cancellation signal. The cursor is opened only
      // after beginTransaction, so the read runs inside it.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
        final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
        final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
        final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
        final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
        final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
        final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
        final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
        final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
        final SongEntity _result;
        // The query has no ORDER BY, so when several rows match, SQLite decides which comes first.
        if (_cursor.moveToFirst()) {
          final Media.Source _tmpSource;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfSource);
          }
          _tmpSource = __enumIdConverter.idToMediaSource(_tmp);
          if (_tmpSource == null) {
            throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
          }
          final String _tmpSourceId;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmpSourceId = null;
          } else {
            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
          }
          final String _tmpArtistSourceId;
          if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
            _tmpArtistSourceId = null;
          } else {
            _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
          }
          final String _tmpArtistName;
          if (_cursor.isNull(_cursorIndexOfArtistName)) {
            _tmpArtistName = null;
          } else {
            _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
          }
          final String _tmpAlbumSourceId;
          if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
            _tmpAlbumSourceId = null;
          } else {
            _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
          }
          final String _tmpLetrasDns;
          if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
            _tmpLetrasDns = null;
          } else {
            _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
          }
          final String _tmpLetrasUrl;
          if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
            _tmpLetrasUrl = null;
          } else {
            _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final boolean _tmpInstrumental;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfInstrumental);
          _tmpInstrumental = _tmp_1 != 0;
          final long _tmpHits;
          _tmpHits = _cursor.getLong(_cursorIndexOfHits);
          final String _tmpYouTubeId;
          if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
            _tmpYouTubeId = null;
          } else {
            _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
          }
          final long _tmpLastAccessed;
          _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
          final long _tmpLastModified;
          _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          _result = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same lookup as findBySongAndArtist, but limited to one source. The extra leading placeholder
   * moves the name to index 2 and the four artist binds to indexes 3 through 6. A source that the
   * converter maps to null binds NULL, and the method then returns null.
   */
  @Override
  public SongEntity findBySourceSongArtist(final Media.Source source, final String name,
      final String artistName) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM songs s\n"
            + "        WHERE s.source = ?\n"
            + "        AND LOWER(s.name) = LOWER(?)\n"
            + "        AND (\n"
            + "            LOWER(s.artist_name) = LOWER(?)\n"
            + "            OR (s.artist_name IS NULL AND ? IS NULL)\n"
            + "            OR (s.artist_name IS NULL AND ? = \"\")\n"
            + "            OR (s.artist_name = \"\" AND ? IS NULL)\n"
            + "        )\n"
            + "        AND s.letras_dns <> \"\"\n"
            + "        AND s.letras_dns IS NOT NULL\n"
            + "        AND s.letras_url <> \"\"\n"
            + "        AND s.letras_url IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // A null converted source binds NULL, so s.source = ? is never true and the query returns no
    // row.
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    _argIndex = 4;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    _argIndex = 5;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    _argIndex = 6;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    // The read runs inside a transaction, as in findBySongAndArtist. The cursor is closed and the
    // query released before endTransaction, and setTransactionSuccessful comes only after the
    // entity is built.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
        final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
        final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
        final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
        final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
        final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
        final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
        final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
        final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
        final SongEntity _result;
        if (_cursor.moveToFirst()) {
          final Media.Source _tmpSource;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
          }
          _tmpSource = __enumIdConverter.idToMediaSource(_tmp_1);
          if (_tmpSource == null) {
            throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
          }
          final String _tmpSourceId;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmpSourceId = null;
          } else {
            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
          }
          final String _tmpArtistSourceId;
          if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
            _tmpArtistSourceId = null;
          } else {
            _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
          }
          final String _tmpArtistName;
          if (_cursor.isNull(_cursorIndexOfArtistName)) {
            _tmpArtistName = null;
          } else {
            _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
          }
          final String _tmpAlbumSourceId;
          if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
            _tmpAlbumSourceId = null;
          } else {
            _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
          }
          final String _tmpLetrasDns;
          if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
            _tmpLetrasDns = null;
          } else {
            _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
          }
          final String _tmpLetrasUrl;
          if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
            _tmpLetrasUrl = null;
          } else {
            _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final boolean _tmpInstrumental;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
          _tmpInstrumental = _tmp_2 != 0;
          final long _tmpHits;
          _tmpHits = _cursor.getLong(_cursorIndexOfHits);
          final String _tmpYouTubeId;
          if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
            _tmpYouTubeId = null;
          } else {
            _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
          }
          final long _tmpLastAccessed;
          _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
          final long _tmpLastModified;
          _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          _result = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds the song of one source that is linked to the given letras_dns and letras_url, together
   * with its song_lyrics row and the lists keyed on that row's id. Returns null when no song
   * matches. When a song matches but has no song_lyrics row, the result has a null SongLyrics and
   * five empty lists.
   */
  @Override
  public SongWithLyrics getStatusByDnsUrl(final Media.Source source, final String letrasDns,
      final String letrasUrl) {
    // LEFT JOIN keeps the song even with no song_lyrics match and fills every sl_ column with
    // NULL. The sl_ aliases keep the joined columns apart from the songs columns of the same name,
    // such as artist_name, youtube_id and last_accessed. LIMIT 1 caps the result at one row.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        s.*,\n"
            + "        sl.id as sl_id,\n"
            + "        sl.dns as sl_dns,\n"
            + "        sl.url as sl_url,\n"
            + "        sl.artist_id as sl_artist_id,\n"
            + "        sl.artist_name as sl_artist_name,\n"
            + "        sl.youtube_id as sl_youtube_id,\n"
            + "        sl.copyright_strike as sl_copyright_strike,\n"
            + "        sl.last_accessed as sl_last_accessed,\n"
            + "        sl.last_modified as sl_last_modified,\n"
            + "        sl.icm_section_id as sl_icm_section_id,\n"
            + "        sl.icm_section_thumb as sl_icm_section_thumb,\n"
            + "        sl.icm_section_language as sl_icm_section_language,\n"
            + "        sl.romanization_id as sl_romanization_id,\n"
            + "        sl.romanization_name as sl_romanization_name,\n"
            + "        sl.romanization_lyrics as sl_romanization_lyrics,\n"
            + "        sl.meaning_en as sl_meaning_en,\n"
            + "        sl.meaning_es as sl_meaning_es,\n"
            + "        sl.meaning_pt as sl_meaning_pt\n"
            + "        FROM songs s\n"
            + "        LEFT JOIN song_lyrics sl\n"
            + "            ON sl.dns = s.letras_dns AND sl.url = s.letras_url\n"
            + "        WHERE s.source = ?\n"
            + "        AND s.letras_dns = ?\n"
            + "        AND s.letras_url = ?\n"
            + "        LIMIT 1\n"
            + "        ";
    // Three placeholders: the converted source, letras_dns and letras_url, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A source, dns or url that binds as NULL makes its equality false, so the query returns no
    // row and the method returns null.
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (letrasDns == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, letrasDns);
    }
    _argIndex = 3;
    if (letrasUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, letrasUrl);
    }
    __db.assertNotSuspendingTransaction();
    // The true flag is passed here, as in the other reads that walk their cursor twice: once to
    // collect keys and once to build the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      // Indexes of the sl_ aliases. The _1 and _2 suffixes only tell apart fields whose names
      // repeat others, such as the three id columns and the two name columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_id");
      final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_dns");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_url");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_artist_id");
      final int _cursorIndexOfArtistName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_artist_name");
      final int _cursorIndexOfYouTubeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_youtube_id");
      final int _cursorIndexOfCopyrightStrike = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_copyright_strike");
      final int _cursorIndexOfLastAccessed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_last_accessed");
      final int _cursorIndexOfLastModified_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_last_modified");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_icm_section_id");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_icm_section_thumb");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_icm_section_language");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_romanization_id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_romanization_name");
      final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_romanization_lyrics");
      final int _cursorIndexOfMeaningEn = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_meaning_en");
      final int _cursorIndexOfMeaningEs = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_meaning_es");
      final int _cursorIndexOfMeaningPt = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_meaning_pt");
      // One map per relation, keyed by sl_id. The first pass gives each key an empty list, and the
      // fetch helpers add to those same list objects, so the lists placed in the result later are
      // the filled ones.
      final LongSparseArray<ArrayList<SongComposer>> _collectionComposers = new LongSparseArray<ArrayList<SongComposer>>();
      final LongSparseArray<ArrayList<ToolSelectionState>> _collectionLyrics = new LongSparseArray<ArrayList<ToolSelectionState>>();
      final LongSparseArray<ArrayList<SubtitledVideos>> _collectionSubtitledVideos = new LongSparseArray<ArrayList<SubtitledVideos>>();
      final LongSparseArray<ArrayList<Contributor>> _collectionContributions = new LongSparseArray<ArrayList<Contributor>>();
      final LongSparseArray<ArrayList<Contributor>> _collectionRevisers = new LongSparseArray<ArrayList<Contributor>>();
      final SongWithLyrics _result;
      // First pass: records the sl_id of each row. A row with no joined song_lyrics row has a NULL
      // sl_id and adds no key, so every map stays empty and each fetch helper returns at once
      // without a query.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // get-then-put ensures a key seen on more rows keeps its first list, so every row with
          // that sl_id shares one list.
          ArrayList<SongComposer> _tmpComposersCollection = _collectionComposers.get(_tmpKey);
          if (_tmpComposersCollection == null) {
            _tmpComposersCollection = new ArrayList<SongComposer>();
            _collectionComposers.put(_tmpKey, _tmpComposersCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ToolSelectionState> _tmpLyricsCollection = _collectionLyrics.get(_tmpKey_1);
          if (_tmpLyricsCollection == null) {
            _tmpLyricsCollection = new ArrayList<ToolSelectionState>();
            _collectionLyrics.put(_tmpKey_1, _tmpLyricsCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SubtitledVideos> _tmpSubtitledVideosCollection = _collectionSubtitledVideos.get(_tmpKey_2);
          if (_tmpSubtitledVideosCollection == null) {
            _tmpSubtitledVideosCollection = new ArrayList<SubtitledVideos>();
            _collectionSubtitledVideos.put(_tmpKey_2, _tmpSubtitledVideosCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Contributor> _tmpContributionsCollection = _collectionContributions.get(_tmpKey_3);
          if (_tmpContributionsCollection == null) {
            _tmpContributionsCollection = new ArrayList<Contributor>();
            _collectionContributions.put(_tmpKey_3, _tmpContributionsCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Contributor> _tmpRevisersCollection = _collectionRevisers.get(_tmpKey_4);
          if (_tmpRevisersCollection == null) {
            _tmpRevisersCollection = new ArrayList<Contributor>();
            _collectionRevisers.put(_tmpKey_4, _tmpRevisersCollection);
          }
        }
      }
      // Moves the cursor back before its first row ahead of the second pass. The helpers below
      // open their own cursors and do not move this one.
      _cursor.moveToPosition(-1);
      // Each helper runs its own IN query over the keys in its map and appends the matching rows
      // to the lists stored there. They must run before the second pass, which reads the finished
      // lists.
      __fetchRelationshipsongLyricsComposersAsSongComposer(_collectionComposers);
      __fetchRelationshiplyricsAsToolSelectionState(_collectionLyrics);
      __fetchRelationshipyoutubeSubtitledVideosAsSubtitledVideos(_collectionSubtitledVideos);
      __fetchRelationshipuserSubtitlesContributionsAsUser(_collectionContributions);
      __fetchRelationshipuserSubtitlesContributionsAsUser(_collectionRevisers);
      // Second pass: LIMIT 1 allows at most one row. No row means no song matched, and the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final SongEntity _tmpSong;
        // SongEntity is null only when every songs column in the row is NULL. A row with only some
        // columns NULL goes to the else branch, where a NULL source still throws.
        if (_cursor.isNull(_cursorIndexOfSource)
            && _cursor.isNull(_cursorIndexOfSourceId)
            && _cursor.isNull(_cursorIndexOfArtistSourceId)
            && _cursor.isNull(_cursorIndexOfArtistName)
            && _cursor.isNull(_cursorIndexOfAlbumSourceId)
            && _cursor.isNull(_cursorIndexOfLetrasDns)
            && _cursor.isNull(_cursorIndexOfLetrasUrl)
            && _cursor.isNull(_cursorIndexOfName)
            && _cursor.isNull(_cursorIndexOfInstrumental)
            && _cursor.isNull(_cursorIndexOfHits)
            && _cursor.isNull(_cursorIndexOfYouTubeId)
            && _cursor.isNull(_cursorIndexOfLastAccessed)
            && _cursor.isNull(_cursorIndexOfLastModified)
            && _cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpSong = null;
        } else {
          final Media.Source _tmpSource;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
          }
          _tmpSource = __enumIdConverter.idToMediaSource(_tmp_1);
          if (_tmpSource == null) {
            throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
          }
          final String _tmpSourceId;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmpSourceId = null;
          } else {
            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
          }
          final String _tmpArtistSourceId;
          if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
            _tmpArtistSourceId = null;
          } else {
            _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
          }
          final String _tmpArtistName;
          if (_cursor.isNull(_cursorIndexOfArtistName)) {
            _tmpArtistName = null;
          } else {
            _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
          }
          final String _tmpAlbumSourceId;
          if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
            _tmpAlbumSourceId = null;
          } else {
            _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
          }
          final String _tmpLetrasDns;
          if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
            _tmpLetrasDns = null;
          } else {
            _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
          }
          final String _tmpLetrasUrl;
          if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
            _tmpLetrasUrl = null;
          } else {
            _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final boolean _tmpInstrumental;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
          _tmpInstrumental = _tmp_2 != 0;
          final long _tmpHits;
          _tmpHits = _cursor.getLong(_cursorIndexOfHits);
          final String _tmpYouTubeId;
          if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
            _tmpYouTubeId = null;
          } else {
            _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
          }
          final long _tmpLastAccessed;
          _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
          final long _tmpLastModified;
          _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          _tmpSong = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
        }
        final SongLyrics _tmpSongLyrics;
        // All sl_ columns being NULL means the LEFT JOIN found no song_lyrics row, so SongLyrics
        // stays null while the song part can still be present.
        if (_cursor.isNull(_cursorIndexOfId)
            && _cursor.isNull(_cursorIndexOfDns)
            && _cursor.isNull(_cursorIndexOfUrl)
            && _cursor.isNull(_cursorIndexOfArtistId)
            && _cursor.isNull(_cursorIndexOfArtistName_1)
            && _cursor.isNull(_cursorIndexOfYouTubeId_1)
            && _cursor.isNull(_cursorIndexOfCopyrightStrike)
            && _cursor.isNull(_cursorIndexOfLastAccessed_1)
            && _cursor.isNull(_cursorIndexOfLastModified_1)
            && _cursor.isNull(_cursorIndexOfId_1)
            && _cursor.isNull(_cursorIndexOfThumb)
            && _cursor.isNull(_cursorIndexOfLanguage)
            && _cursor.isNull(_cursorIndexOfId_2)
            && _cursor.isNull(_cursorIndexOfName_1)
            && _cursor.isNull(_cursorIndexOfLyrics)
            && _cursor.isNull(_cursorIndexOfMeaningEn)
            && _cursor.isNull(_cursorIndexOfMeaningEs)
            && _cursor.isNull(_cursorIndexOfMeaningPt)) {
          _tmpSongLyrics = null;
        } else {
          final int _tmpId;
          // The id is read without a NULL check; this branch runs only when at least one sl_
          // column is not NULL.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpDns;
          if (_cursor.isNull(_cursorIndexOfDns)) {
            _tmpDns = null;
          } else {
            _tmpDns = _cursor.getString(_cursorIndexOfDns);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          // artist_id is nullable and is read as an Integer so that NULL stays null.
          final Integer _tmpArtistId;
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpArtistId = null;
          } else {
            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
          }
          final String _tmpArtistName_1;
          if (_cursor.isNull(_cursorIndexOfArtistName_1)) {
            _tmpArtistName_1 = null;
          } else {
            _tmpArtistName_1 = _cursor.getString(_cursorIndexOfArtistName_1);
          }
          final String _tmpYouTubeId_1;
          if (_cursor.isNull(_cursorIndexOfYouTubeId_1)) {
            _tmpYouTubeId_1 = null;
          } else {
            _tmpYouTubeId_1 = _cursor.getString(_cursorIndexOfYouTubeId_1);
          }
          final boolean _tmpCopyrightStrike;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCopyrightStrike);
          _tmpCopyrightStrike = _tmp_3 != 0;
          final long _tmpLastAccessed_1;
          _tmpLastAccessed_1 = _cursor.getLong(_cursorIndexOfLastAccessed_1);
          final long _tmpLastModified_1;
          _tmpLastModified_1 = _cursor.getLong(_cursorIndexOfLastModified_1);
          final Integer _tmpSectionId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpSectionId_1 = null;
          } else {
            _tmpSectionId_1 = _cursor.getInt(_cursorIndexOfId_1);
          }
          final String _tmpSectionThumb_1;
          if (_cursor.isNull(_cursorIndexOfThumb)) {
            _tmpSectionThumb_1 = null;
          } else {
            _tmpSectionThumb_1 = _cursor.getString(_cursorIndexOfThumb);
          }
          final String _tmpSectionLang;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpSectionLang = null;
          } else {
            _tmpSectionLang = _cursor.getString(_cursorIndexOfLanguage);
          }
          final Integer _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpLyrics;
          if (_cursor.isNull(_cursorIndexOfLyrics)) {
            _tmpLyrics = null;
          } else {
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
          }
          final boolean _tmpMeaningEn;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfMeaningEn);
          _tmpMeaningEn = _tmp_4 != 0;
          final boolean _tmpMeaningEs;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMeaningEs);
          _tmpMeaningEs = _tmp_5 != 0;
          final boolean _tmpMeaningPt;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfMeaningPt);
          _tmpMeaningPt = _tmp_6 != 0;
          // The query selects no genre columns, so the sixth and seventh SongLyrics arguments, the
          // genre fields, get null here. getSourceStatus fills them from sl_genre_id and
          // sl_genre_slug.
          _tmpSongLyrics = new SongLyrics(_tmpId,_tmpDns,_tmpUrl,_tmpArtistId,_tmpArtistName_1,null,null,_tmpCopyrightStrike,_tmpYouTubeId_1,_tmpLastAccessed_1,_tmpLastModified_1,_tmpSectionId_1,_tmpSectionThumb_1,_tmpSectionLang,_tmpId_1,_tmpName_1,_tmpLyrics,_tmpMeaningEn,_tmpMeaningEs,_tmpMeaningPt);
        }
        // Each list is looked up by the row's sl_id. A NULL sl_id or a missing key falls back to a
        // new empty list, so the result never carries a null list.
        ArrayList<SongComposer> _tmpComposersCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _tmpComposersCollection_1 = _collectionComposers.get(_tmpKey_5);
        }
        if (_tmpComposersCollection_1 == null) {
          _tmpComposersCollection_1 = new ArrayList<SongComposer>();
        }
        ArrayList<ToolSelectionState> _tmpLyricsCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
          _tmpLyricsCollection_1 = _collectionLyrics.get(_tmpKey_6);
        }
        if (_tmpLyricsCollection_1 == null) {
          _tmpLyricsCollection_1 = new ArrayList<ToolSelectionState>();
        }
        ArrayList<SubtitledVideos> _tmpSubtitledVideosCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpSubtitledVideosCollection_1 = _collectionSubtitledVideos.get(_tmpKey_7);
        }
        if (_tmpSubtitledVideosCollection_1 == null) {
          _tmpSubtitledVideosCollection_1 = new ArrayList<SubtitledVideos>();
        }
        ArrayList<Contributor> _tmpContributionsCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_8;
          _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
          _tmpContributionsCollection_1 = _collectionContributions.get(_tmpKey_8);
        }
        if (_tmpContributionsCollection_1 == null) {
          _tmpContributionsCollection_1 = new ArrayList<Contributor>();
        }
        ArrayList<Contributor> _tmpRevisersCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_9;
          _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
          _tmpRevisersCollection_1 = _collectionRevisers.get(_tmpKey_9);
        }
        if (_tmpRevisersCollection_1 == null) {
          _tmpRevisersCollection_1 = new ArrayList<Contributor>();
        }
        // SongWithLyrics is filled through setters after the relations are fetched, so it holds
        // the very lists the helpers appended to.
        _result = new SongWithLyrics();
        _result.setSong(_tmpSong);
        _result.setSongLyrics(_tmpSongLyrics);
        _result.setComposers(_tmpComposersCollection_1);
        _result.setLyrics(_tmpLyricsCollection_1);
        _result.setSubtitledVideos(_tmpSubtitledVideosCollection_1);
        _result.setContributions(_tmpContributionsCollection_1);
        _result.setRevisers(_tmpRevisersCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs both after the return value is built and on any throw, closing the cursor and
      // returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every song stored under one source, in no stated order, or an empty list. A source
   * that the converter maps to null binds NULL, and the list comes back empty.
   */
  @Override
  public List<SongEntity> getAllBySource(final Media.Source source) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM songs\n"
            + "        WHERE source = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // One forward pass; the false flag matches the other reads that walk their cursor once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      // Presized to the row count. Each row becomes one SongEntity, and a single row with an unmappable
      // source aborts the whole call with IllegalStateException.
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      // Each row is mapped the same way findBySourceId maps its single row, and rows are appended
      // in cursor order.
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final Media.Source _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __enumIdConverter.idToMediaSource(_tmp_1);
        if (_tmpSource == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpArtistSourceId;
        if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
          _tmpArtistSourceId = null;
        } else {
          _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
        }
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpAlbumSourceId;
        if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
          _tmpAlbumSourceId = null;
        } else {
          _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
        }
        final String _tmpLetrasDns;
        if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
          _tmpLetrasDns = null;
        } else {
          _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
        }
        final String _tmpLetrasUrl;
        if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
          _tmpLetrasUrl = null;
        } else {
          _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpInstrumental;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
        _tmpInstrumental = _tmp_2 != 0;
        final long _tmpHits;
        _tmpHits = _cursor.getLong(_cursorIndexOfHits);
        final String _tmpYouTubeId;
        if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
          _tmpYouTubeId = null;
        } else {
          _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
        }
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every song of the source linked to the given letras_dns and letras_url pair. Unlike
   * getStatusByDnsUrl, no join or LIMIT applies, so several songs can come back, each as a plain
   * SongEntity without lyrics data.
   */
  @Override
  public List<SongEntity> getAllBySourceDnsUrl(final Media.Source source, final String letrasDns,
      final String letrasUrl) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM songs\n"
            + "        WHERE source = ?\n"
            + "        AND letras_dns = ?\n"
            + "        AND letras_url = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null letrasDns or letrasUrl binds NULL, which equals nothing, so the list comes back
    // empty.
    if (letrasDns == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, letrasDns);
    }
    _argIndex = 3;
    if (letrasUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, letrasUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      // Any row whose stored source cannot be mapped aborts the whole call, as in getAllBySource,
      // and the finally still closes the cursor.
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final Media.Source _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __enumIdConverter.idToMediaSource(_tmp_1);
        if (_tmpSource == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpArtistSourceId;
        if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
          _tmpArtistSourceId = null;
        } else {
          _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
        }
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpAlbumSourceId;
        if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
          _tmpAlbumSourceId = null;
        } else {
          _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
        }
        final String _tmpLetrasDns;
        if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
          _tmpLetrasDns = null;
        } else {
          _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
        }
        final String _tmpLetrasUrl;
        if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
          _tmpLetrasUrl = null;
        } else {
          _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpInstrumental;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
        _tmpInstrumental = _tmp_2 != 0;
        final long _tmpHits;
        _tmpHits = _cursor.getLong(_cursorIndexOfHits);
        final String _tmpYouTubeId;
        if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
          _tmpYouTubeId = null;
        } else {
          _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
        }
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the songs that have a song_lyrics row matching both letras_dns and letras_url, with
   * the most recently accessed first. Songs without such a row are left out by the INNER JOIN.
   */
  @Override
  public List<SongEntity> getAll() {
    final String _sql = "\n"
            + "        SELECT s.*\n"
            + "        FROM songs s\n"
            + "        INNER JOIN song_lyrics sl ON sl.dns = s.letras_dns AND sl.url = s.letras_url\n"
            + "        ORDER BY last_accessed DESC\n"
            + "    ";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      // Rows are appended in cursor order, so the list keeps the descending last_accessed order of
      // the query.
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final Media.Source _tmpSource;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __enumIdConverter.idToMediaSource(_tmp);
        if (_tmpSource == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpArtistSourceId;
        if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
          _tmpArtistSourceId = null;
        } else {
          _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
        }
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpAlbumSourceId;
        if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
          _tmpAlbumSourceId = null;
        } else {
          _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
        }
        final String _tmpLetrasDns;
        if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
          _tmpLetrasDns = null;
        } else {
          _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
        }
        final String _tmpLetrasUrl;
        if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
          _tmpLetrasUrl = null;
        } else {
          _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpInstrumental;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstrumental);
        _tmpInstrumental = _tmp_1 != 0;
        final long _tmpHits;
        _tmpHits = _cursor.getLong(_cursorIndexOfHits);
        final String _tmpYouTubeId;
        if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
          _tmpYouTubeId = null;
        } else {
          _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
        }
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums hits per genre over songs with positive hits that are joined to song_lyrics, and returns
   * only the genres whose sum is above 9, largest first. For example, songs with 4 and 6 hits in
   * one genre sum to 10 and are kept, while 4 and 5 sum to 9 and are dropped.
   */
  @Override
  public List<GenreHitCount> getAllFlags() {
    // The inner query also drops rows whose genre_slug is NULL or equal to the "" literal, so
    // those rows never count toward any sum.
    final String _sql = "\n"
            + "        SELECT SUM(hits) as hit_count, genre_slug\n"
            + "        FROM  (\n"
            + "            SELECT hits, genre_slug\n"
            + "\t        FROM songs AS s\n"
            + "\t        JOIN song_lyrics AS sl\n"
            + "\t        ON s.letras_dns = sl.dns AND s.letras_url = sl.url\n"
            + "\t        WHERE s.hits > 0 AND genre_slug IS NOT NULL AND genre_slug IS NOT \"\"\n"
            + "        ) AS genres_top_hits\n"
            + "        GROUP BY genre_slug\n"
            + "        HAVING hit_count > 9\n"
            + "        ORDER BY hit_count DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position, 0 for hit_count and 1 for genre_slug, following the order of
      // the SELECT list.
      final List<GenreHitCount> _result = new ArrayList<GenreHitCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GenreHitCount _item;
        final long _tmpHitCount;
        // Each group holds at least one row with hits above 0 and passes HAVING hit_count > 9, so
        // the sum is never NULL and is read as a long with no check.
        _tmpHitCount = _cursor.getLong(0);
        final String _tmpGenreSlug;
        if (_cursor.isNull(1)) {
          _tmpGenreSlug = null;
        } else {
          _tmpGenreSlug = _cursor.getString(1);
        }
        _item = new GenreHitCount(_tmpHitCount,_tmpGenreSlug);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same two-pass assembly as getStatusByDnsUrl, but the song is found by source and source_id,
   * and genre_id and genre_slug are selected too, so SongLyrics gets its genre fields. Null
   * arguments match no row, and the method returns null.
   */
  @Override
  public SongWithLyrics getSourceStatus(final Media.Source source, final String sourceId) {
    // Selects twenty sl_ columns after s.*. Each one has a matching getColumnIndexOrThrow below,
    // so renaming an alias here without renaming it there makes the call throw.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        s.*,\n"
            + "        sl.id as sl_id,\n"
            + "        sl.dns as sl_dns,\n"
            + "        sl.url as sl_url,\n"
            + "        sl.artist_id as sl_artist_id,\n"
            + "        sl.artist_name as sl_artist_name,\n"
            + "        sl.genre_id as sl_genre_id,\n"
            + "        sl.genre_slug as sl_genre_slug,\n"
            + "        sl.youtube_id as sl_youtube_id,\n"
            + "        sl.copyright_strike as sl_copyright_strike,\n"
            + "        sl.last_accessed as sl_last_accessed,\n"
            + "        sl.last_modified as sl_last_modified,\n"
            + "        sl.icm_section_id as sl_icm_section_id,\n"
            + "        sl.icm_section_thumb as sl_icm_section_thumb,\n"
            + "        sl.icm_section_language as sl_icm_section_language,\n"
            + "        sl.romanization_id as sl_romanization_id,\n"
            + "        sl.romanization_name as sl_romanization_name,\n"
            + "        sl.romanization_lyrics as sl_romanization_lyrics,\n"
            + "        sl.meaning_en as sl_meaning_en,\n"
            + "        sl.meaning_es as sl_meaning_es,\n"
            + "        sl.meaning_pt as sl_meaning_pt\n"
            + "        FROM songs s\n"
            + "        LEFT JOIN song_lyrics sl\n"
            + "            ON sl.dns = s.letras_dns AND sl.url = s.letras_url\n"
            + "        WHERE s.source = ?\n"
            + "        AND s.source_id = ?\n"
            + "        LIMIT 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    __db.assertNotSuspendingTransaction();
    // The true flag is passed because the cursor is walked twice, as in getStatusByDnsUrl.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_id");
      final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_dns");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_url");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_artist_id");
      final int _cursorIndexOfArtistName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_artist_name");
      // sl_genre_id and sl_genre_slug are the two columns this lookup reads beyond those of
      // getStatusByDnsUrl.
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_genre_id");
      final int _cursorIndexOfGenreSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_genre_slug");
      final int _cursorIndexOfYouTubeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_youtube_id");
      final int _cursorIndexOfCopyrightStrike = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_copyright_strike");
      final int _cursorIndexOfLastAccessed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_last_accessed");
      final int _cursorIndexOfLastModified_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_last_modified");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_icm_section_id");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_icm_section_thumb");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_icm_section_language");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_romanization_id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_romanization_name");
      final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_romanization_lyrics");
      final int _cursorIndexOfMeaningEn = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_meaning_en");
      final int _cursorIndexOfMeaningEs = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_meaning_es");
      final int _cursorIndexOfMeaningPt = CursorUtil.getColumnIndexOrThrow(_cursor, "sl_meaning_pt");
      final LongSparseArray<ArrayList<SongComposer>> _collectionComposers = new LongSparseArray<ArrayList<SongComposer>>();
      final LongSparseArray<ArrayList<ToolSelectionState>> _collectionLyrics = new LongSparseArray<ArrayList<ToolSelectionState>>();
      final LongSparseArray<ArrayList<SubtitledVideos>> _collectionSubtitledVideos = new LongSparseArray<ArrayList<SubtitledVideos>>();
      final LongSparseArray<ArrayList<Contributor>> _collectionContributions = new LongSparseArray<ArrayList<Contributor>>();
      final LongSparseArray<ArrayList<Contributor>> _collectionRevisers = new LongSparseArray<ArrayList<Contributor>>();
      final SongWithLyrics _result;
      // The first pass works as in getStatusByDnsUrl. With LIMIT 1 there is at most one row, so
      // each map gets at most one key.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SongComposer> _tmpComposersCollection = _collectionComposers.get(_tmpKey);
          if (_tmpComposersCollection == null) {
            _tmpComposersCollection = new ArrayList<SongComposer>();
            _collectionComposers.put(_tmpKey, _tmpComposersCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ToolSelectionState> _tmpLyricsCollection = _collectionLyrics.get(_tmpKey_1);
          if (_tmpLyricsCollection == null) {
            _tmpLyricsCollection = new ArrayList<ToolSelectionState>();
            _collectionLyrics.put(_tmpKey_1, _tmpLyricsCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SubtitledVideos> _tmpSubtitledVideosCollection = _collectionSubtitledVideos.get(_tmpKey_2);
          if (_tmpSubtitledVideosCollection == null) {
            _tmpSubtitledVideosCollection = new ArrayList<SubtitledVideos>();
            _collectionSubtitledVideos.put(_tmpKey_2, _tmpSubtitledVideosCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Contributor> _tmpContributionsCollection = _collectionContributions.get(_tmpKey_3);
          if (_tmpContributionsCollection == null) {
            _tmpContributionsCollection = new ArrayList<Contributor>();
            _collectionContributions.put(_tmpKey_3, _tmpContributionsCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Contributor> _tmpRevisersCollection = _collectionRevisers.get(_tmpKey_4);
          if (_tmpRevisersCollection == null) {
            _tmpRevisersCollection = new ArrayList<Contributor>();
            _collectionRevisers.put(_tmpKey_4, _tmpRevisersCollection);
          }
        }
      }
      // Back before the first row so that the second pass starts clean after the relation queries.
      _cursor.moveToPosition(-1);
      // The relation fetches run with the keys collected above; an empty map returns at once
      // inside each helper.
      __fetchRelationshipsongLyricsComposersAsSongComposer(_collectionComposers);
      __fetchRelationshiplyricsAsToolSelectionState(_collectionLyrics);
      __fetchRelationshipyoutubeSubtitledVideosAsSubtitledVideos(_collectionSubtitledVideos);
      __fetchRelationshipuserSubtitlesContributionsAsUser(_collectionContributions);
      __fetchRelationshipuserSubtitlesContributionsAsUser(_collectionRevisers);
      // No row means no song has this source and source_id, and the method returns null.
      if (_cursor.moveToFirst()) {
        final SongEntity _tmpSong;
        if (_cursor.isNull(_cursorIndexOfSource)
            && _cursor.isNull(_cursorIndexOfSourceId)
            && _cursor.isNull(_cursorIndexOfArtistSourceId)
            && _cursor.isNull(_cursorIndexOfArtistName)
            && _cursor.isNull(_cursorIndexOfAlbumSourceId)
            && _cursor.isNull(_cursorIndexOfLetrasDns)
            && _cursor.isNull(_cursorIndexOfLetrasUrl)
            && _cursor.isNull(_cursorIndexOfName)
            && _cursor.isNull(_cursorIndexOfInstrumental)
            && _cursor.isNull(_cursorIndexOfHits)
            && _cursor.isNull(_cursorIndexOfYouTubeId)
            && _cursor.isNull(_cursorIndexOfLastAccessed)
            && _cursor.isNull(_cursorIndexOfLastModified)
            && _cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpSong = null;
        } else {
          final Media.Source _tmpSource;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
          }
          _tmpSource = __enumIdConverter.idToMediaSource(_tmp_1);
          if (_tmpSource == null) {
            throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
          }
          final String _tmpSourceId;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmpSourceId = null;
          } else {
            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
          }
          final String _tmpArtistSourceId;
          if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
            _tmpArtistSourceId = null;
          } else {
            _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
          }
          final String _tmpArtistName;
          if (_cursor.isNull(_cursorIndexOfArtistName)) {
            _tmpArtistName = null;
          } else {
            _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
          }
          final String _tmpAlbumSourceId;
          if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
            _tmpAlbumSourceId = null;
          } else {
            _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
          }
          final String _tmpLetrasDns;
          if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
            _tmpLetrasDns = null;
          } else {
            _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
          }
          final String _tmpLetrasUrl;
          if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
            _tmpLetrasUrl = null;
          } else {
            _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final boolean _tmpInstrumental;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
          _tmpInstrumental = _tmp_2 != 0;
          final long _tmpHits;
          _tmpHits = _cursor.getLong(_cursorIndexOfHits);
          final String _tmpYouTubeId;
          if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
            _tmpYouTubeId = null;
          } else {
            _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
          }
          final long _tmpLastAccessed;
          _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
          final long _tmpLastModified;
          _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          _tmpSong = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
        }
        final SongLyrics _tmpSongLyrics;
        // The all-NULL test here also covers the two genre columns, since this query selects them.
        if (_cursor.isNull(_cursorIndexOfId)
            && _cursor.isNull(_cursorIndexOfDns)
            && _cursor.isNull(_cursorIndexOfUrl)
            && _cursor.isNull(_cursorIndexOfArtistId)
            && _cursor.isNull(_cursorIndexOfArtistName_1)
            && _cursor.isNull(_cursorIndexOfGenreId)
            && _cursor.isNull(_cursorIndexOfGenreSlug)
            && _cursor.isNull(_cursorIndexOfYouTubeId_1)
            && _cursor.isNull(_cursorIndexOfCopyrightStrike)
            && _cursor.isNull(_cursorIndexOfLastAccessed_1)
            && _cursor.isNull(_cursorIndexOfLastModified_1)
            && _cursor.isNull(_cursorIndexOfId_1)
            && _cursor.isNull(_cursorIndexOfThumb)
            && _cursor.isNull(_cursorIndexOfLanguage)
            && _cursor.isNull(_cursorIndexOfId_2)
            && _cursor.isNull(_cursorIndexOfName_1)
            && _cursor.isNull(_cursorIndexOfLyrics)
            && _cursor.isNull(_cursorIndexOfMeaningEn)
            && _cursor.isNull(_cursorIndexOfMeaningEs)
            && _cursor.isNull(_cursorIndexOfMeaningPt)) {
          _tmpSongLyrics = null;
        } else {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpDns;
          if (_cursor.isNull(_cursorIndexOfDns)) {
            _tmpDns = null;
          } else {
            _tmpDns = _cursor.getString(_cursorIndexOfDns);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final Integer _tmpArtistId;
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpArtistId = null;
          } else {
            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
          }
          final String _tmpArtistName_1;
          if (_cursor.isNull(_cursorIndexOfArtistName_1)) {
            _tmpArtistName_1 = null;
          } else {
            _tmpArtistName_1 = _cursor.getString(_cursorIndexOfArtistName_1);
          }
          // genre_id is nullable and is read as an Integer, unlike the song_lyrics id, which is
          // read as an int.
          final Integer _tmpGenreId;
          if (_cursor.isNull(_cursorIndexOfGenreId)) {
            _tmpGenreId = null;
          } else {
            _tmpGenreId = _cursor.getInt(_cursorIndexOfGenreId);
          }
          final String _tmpGenreSlug;
          if (_cursor.isNull(_cursorIndexOfGenreSlug)) {
            _tmpGenreSlug = null;
          } else {
            _tmpGenreSlug = _cursor.getString(_cursorIndexOfGenreSlug);
          }
          final String _tmpYouTubeId_1;
          if (_cursor.isNull(_cursorIndexOfYouTubeId_1)) {
            _tmpYouTubeId_1 = null;
          } else {
            _tmpYouTubeId_1 = _cursor.getString(_cursorIndexOfYouTubeId_1);
          }
          final boolean _tmpCopyrightStrike;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCopyrightStrike);
          _tmpCopyrightStrike = _tmp_3 != 0;
          final long _tmpLastAccessed_1;
          _tmpLastAccessed_1 = _cursor.getLong(_cursorIndexOfLastAccessed_1);
          final long _tmpLastModified_1;
          _tmpLastModified_1 = _cursor.getLong(_cursorIndexOfLastModified_1);
          final Integer _tmpSectionId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpSectionId = null;
          } else {
            _tmpSectionId = _cursor.getInt(_cursorIndexOfId_1);
          }
          final String _tmpSectionThumb;
          if (_cursor.isNull(_cursorIndexOfThumb)) {
            _tmpSectionThumb = null;
          } else {
            _tmpSectionThumb = _cursor.getString(_cursorIndexOfThumb);
          }
          final String _tmpSectionLang;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpSectionLang = null;
          } else {
            _tmpSectionLang = _cursor.getString(_cursorIndexOfLanguage);
          }
          final Integer _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpLyrics;
          if (_cursor.isNull(_cursorIndexOfLyrics)) {
            _tmpLyrics = null;
          } else {
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
          }
          final boolean _tmpMeaningEn;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfMeaningEn);
          _tmpMeaningEn = _tmp_4 != 0;
          final boolean _tmpMeaningEs;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMeaningEs);
          _tmpMeaningEs = _tmp_5 != 0;
          final boolean _tmpMeaningPt;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfMeaningPt);
          _tmpMeaningPt = _tmp_6 != 0;
          // The genre id and slug take the sixth and seventh constructor slots, where
          // getStatusByDnsUrl passes null.
          _tmpSongLyrics = new SongLyrics(_tmpId,_tmpDns,_tmpUrl,_tmpArtistId,_tmpArtistName_1,_tmpGenreId,_tmpGenreSlug,_tmpCopyrightStrike,_tmpYouTubeId_1,_tmpLastAccessed_1,_tmpLastModified_1,_tmpSectionId,_tmpSectionThumb,_tmpSectionLang,_tmpId_1,_tmpName_1,_tmpLyrics,_tmpMeaningEn,_tmpMeaningEs,_tmpMeaningPt);
        }
        // Each list falls back to a new empty one when sl_id is NULL, so every collection in the
        // result is non-null.
        ArrayList<SongComposer> _tmpComposersCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _tmpComposersCollection_1 = _collectionComposers.get(_tmpKey_5);
        }
        if (_tmpComposersCollection_1 == null) {
          _tmpComposersCollection_1 = new ArrayList<SongComposer>();
        }
        ArrayList<ToolSelectionState> _tmpLyricsCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
          _tmpLyricsCollection_1 = _collectionLyrics.get(_tmpKey_6);
        }
        if (_tmpLyricsCollection_1 == null) {
          _tmpLyricsCollection_1 = new ArrayList<ToolSelectionState>();
        }
        ArrayList<SubtitledVideos> _tmpSubtitledVideosCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpSubtitledVideosCollection_1 = _collectionSubtitledVideos.get(_tmpKey_7);
        }
        if (_tmpSubtitledVideosCollection_1 == null) {
          _tmpSubtitledVideosCollection_1 = new ArrayList<SubtitledVideos>();
        }
        ArrayList<Contributor> _tmpContributionsCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_8;
          _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
          _tmpContributionsCollection_1 = _collectionContributions.get(_tmpKey_8);
        }
        if (_tmpContributionsCollection_1 == null) {
          _tmpContributionsCollection_1 = new ArrayList<Contributor>();
        }
        ArrayList<Contributor> _tmpRevisersCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_9;
          _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
          _tmpRevisersCollection_1 = _collectionRevisers.get(_tmpKey_9);
        }
        if (_tmpRevisersCollection_1 == null) {
          _tmpRevisersCollection_1 = new ArrayList<Contributor>();
        }
        _result = new SongWithLyrics();
        _result.setSong(_tmpSong);
        _result.setSongLyrics(_tmpSongLyrics);
        _result.setComposers(_tmpComposersCollection_1);
        _result.setLyrics(_tmpLyricsCollection_1);
        _result.setSubtitledVideos(_tmpSubtitledVideosCollection_1);
        _result.setContributions(_tmpContributionsCollection_1);
        _result.setRevisers(_tmpRevisersCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like findBySourceId, but it also returns null when the song exists without a lyrics link, that
   * is, when letras_dns or letras_url is NULL or equals the "" literal in the query.
   */
  @Override
  public SongEntity findStatusBySourceId(final Media.Source source, final String sourceId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM songs\n"
            + "        WHERE source = ?\n"
            + "        AND source_id = ?\n"
            + "        AND letras_dns <> \"\"\n"
            + "        AND letras_dns IS NOT NULL\n"
            + "        AND letras_url <> \"\"\n"
            + "        AND letras_url IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null arguments bind NULL and make the lookup return null, as in findBySourceId.
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfArtistSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_source_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_source_id");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInstrumental = CursorUtil.getColumnIndexOrThrow(_cursor, "instrumental");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfYouTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final SongEntity _result;
      if (_cursor.moveToFirst()) {
        final Media.Source _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __enumIdConverter.idToMediaSource(_tmp_1);
        if (_tmpSource == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpArtistSourceId;
        if (_cursor.isNull(_cursorIndexOfArtistSourceId)) {
          _tmpArtistSourceId = null;
        } else {
          _tmpArtistSourceId = _cursor.getString(_cursorIndexOfArtistSourceId);
        }
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpAlbumSourceId;
        if (_cursor.isNull(_cursorIndexOfAlbumSourceId)) {
          _tmpAlbumSourceId = null;
        } else {
          _tmpAlbumSourceId = _cursor.getString(_cursorIndexOfAlbumSourceId);
        }
        final String _tmpLetrasDns;
        if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
          _tmpLetrasDns = null;
        } else {
          _tmpLetrasDns = _cursor.getString(_cursorIndexOfLetrasDns);
        }
        final String _tmpLetrasUrl;
        if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
          _tmpLetrasUrl = null;
        } else {
          _tmpLetrasUrl = _cursor.getString(_cursorIndexOfLetrasUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpInstrumental;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
        _tmpInstrumental = _tmp_2 != 0;
        final long _tmpHits;
        _tmpHits = _cursor.getLong(_cursorIndexOfHits);
        final String _tmpYouTubeId;
        if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
          _tmpYouTubeId = null;
        } else {
          _tmpYouTubeId = _cursor.getString(_cursorIndexOfYouTubeId);
        }
        final long _tmpLastAccessed;
        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result = new SongEntity(_tmpSource,_tmpSourceId,_tmpArtistSourceId,_tmpArtistName,_tmpAlbumSourceId,_tmpLetrasDns,_tmpLetrasUrl,_tmpName,_tmpInstrumental,_tmpHits,_tmpYouTubeId,_tmpLastAccessed,_tmpLastModified,_tmpPackageName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the songs of one source that have this artist_source_id. A null argument binds NULL,
   * which matches nothing, and the count is 0.
   */
  @Override
  public int countByArtistSource(final Media.Source source, final String artistSourceId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        COUNT(*)\n"
            + "        FROM songs s\n"
            + "        WHERE s.source = ?\n"
            + "        AND s.artist_source_id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp = __enumIdConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (artistSourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistSourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even when nothing matches, so the 0 branch only covers a
      // cursor that has no row at all.
      if(_cursor.moveToFirst()) {
        // Column 0 holds the COUNT(*) value.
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

  /**
   * Loads the song_lyrics_composers rows for the song_lyrics ids that are keys of the map, and
   * appends one SongComposer per row to the list under its song_lyrics_id. An empty map runs no
   * query. It begins no transaction of its own.
   */
  public final void __fetchRelationshipsongLyricsComposersAsSongComposer(
      final LongSparseArray<ArrayList<SongComposer>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Keys are queried in chunks of at most 999 bind parameters.
    if (_map.size() > 999) {
      // Each chunk map is given the caller's list objects through valueAt, so rows appended in the
      // recursive call land in the caller's map without being copied back. With 2500 keys, the
      // calls carry 999, 999 and 502 keys.
      LongSparseArray<ArrayList<SongComposer>> _tmpInnerMap = new LongSparseArray<ArrayList<SongComposer>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipsongLyricsComposersAsSongComposer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SongComposer>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. When the size is an exact multiple of 999 the counter is 0
      // here, so no empty call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipsongLyricsComposersAsSongComposer(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `song_lyrics_id`,`composer_id`,`composer_name` FROM `song_lyrics_composers` WHERE `song_lyrics_id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per key. For three keys the SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One parameter per key and no others, since the IN list is the only group of placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the map in ascending key order, so the parameters are bound in that order. The
    // result rows are matched back by key, not by order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the method returns and the lists stay as
      // they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "song_lyrics_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns are read by fixed position, matching the order of the SELECT list.
      final int _cursorIndexOfSongLyricsId = 0;
      final int _cursorIndexOfComposerId = 1;
      final int _cursorIndexOfComposerName = 2;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        // Rows with a NULL key are skipped, and so are rows whose key is not in this map.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<SongComposer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SongComposer _item_1;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSongLyricsId);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfComposerId);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfComposerName)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfComposerName);
          }
          // The SongComposer is built from song_lyrics_id, composer_id and composer_name, in the
          // order of the SELECT list.
          _item_1 = new SongComposer(_tmp,_tmp_1,_tmp_2);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads the lyrics rows for the song_lyrics ids in the map and wraps each one in a
   * ToolSelectionState that holds the LyricsEntity, its contributor from users and its revisers.
   * It walks its own cursor twice: first to collect contributor ids and lyrics ids, then, after
   * those users are fetched, to build the entries.
   */
  public final void __fetchRelationshiplyricsAsToolSelectionState(
      final LongSparseArray<ArrayList<ToolSelectionState>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks of 999 share the caller's list objects, as in the composers helper, so no copy back
    // is needed.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ToolSelectionState>> _tmpInnerMap = new LongSparseArray<ArrayList<ToolSelectionState>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshiplyricsAsToolSelectionState(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ToolSelectionState>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiplyricsAsToolSelectionState(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`song_lyrics_id`,`lang`,`name`,`lyrics`,`source`,`original`,`instrumental`,`contributor_id` FROM `lyrics` WHERE `song_lyrics_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The true flag is passed because this cursor is walked twice.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If song_lyrics_id is missing from the result, nothing is added and the finally still
      // closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "song_lyrics_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSongLyricsId = 1;
      final int _cursorIndexOfLang = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfLyrics = 4;
      final int _cursorIndexOfSource = 5;
      final int _cursorIndexOfOriginal = 6;
      final int _cursorIndexOfInstrumental = 7;
      final int _cursorIndexOfContributorId = 8;
      // The contributor map starts with a null value for each contributor_id.
      // __fetchRelationshiplyricsUsersAsUser replaces each value with the users row it finds, so
      // an id with no users row keeps null.
      final LongSparseArray<Contributor> _collectionContributor = new LongSparseArray<Contributor>();
      // The reviser lists are keyed by the lyrics row's own _id, which the lyrics_revisers
      // junction refers to as lyrics_id.
      final LongSparseArray<ArrayList<Contributor>> _collectionReviser = new LongSparseArray<ArrayList<Contributor>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfContributorId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfContributorId);
          _collectionContributor.put(_tmpKey_1, null);
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Contributor> _tmpReviserCollection = _collectionReviser.get(_tmpKey_2);
          if (_tmpReviserCollection == null) {
            _tmpReviserCollection = new ArrayList<Contributor>();
            _collectionReviser.put(_tmpKey_2, _tmpReviserCollection);
          }
        }
      }
      // Moves back before the first row so that the second loop sees every row again after the two
      // user lookups.
      _cursor.moveToPosition(-1);
      // The users must be loaded before the second loop, which reads them from these two maps.
      __fetchRelationshiplyricsUsersAsUser(_collectionContributor);
      __fetchRelationshiplyricsReviserAsUser(_collectionReviser);
      while(_cursor.moveToNext()) {
        final long _tmpKey_3;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey_3 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ToolSelectionState> _tmpRelation = _map.get(_tmpKey_3);
        if (_tmpRelation != null) {
          final LyricsEntity _tmpCategory;
          // All nine columns NULL gives a null LyricsEntity. Otherwise _id and song_lyrics_id are
          // read without NULL checks.
          if (_cursor.isNull(_cursorIndexOfId)
              && _cursor.isNull(_cursorIndexOfSongLyricsId)
              && _cursor.isNull(_cursorIndexOfLang)
              && _cursor.isNull(_cursorIndexOfName)
              && _cursor.isNull(_cursorIndexOfLyrics)
              && _cursor.isNull(_cursorIndexOfSource)
              && _cursor.isNull(_cursorIndexOfOriginal)
              && _cursor.isNull(_cursorIndexOfInstrumental)
              && _cursor.isNull(_cursorIndexOfContributorId)) {
            _tmpCategory = null;
          } else {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSongLyricsId;
            _tmpSongLyricsId = _cursor.getInt(_cursorIndexOfSongLyricsId);
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLyrics;
            if (_cursor.isNull(_cursorIndexOfLyrics)) {
              _tmpLyrics = null;
            } else {
              _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            }
            final Lyrics.Source _tmpSource;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSource);
            }
            // A lyrics source id that the converter cannot map aborts this fetch, and with it the
            // status lookup that called it, with IllegalStateException. The finally still closes
            // the cursor.
            _tmpSource = __enumIdConverter.idToLyricsSource(_tmp);
            if (_tmpSource == null) {
              throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.Lyrics.Source, but it was null.");
            }
            final boolean _tmpOriginal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOriginal);
            _tmpOriginal = _tmp_1 != 0;
            final boolean _tmpInstrumental;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
            _tmpInstrumental = _tmp_2 != 0;
            final Integer _tmpContributorId;
            if (_cursor.isNull(_cursorIndexOfContributorId)) {
              _tmpContributorId = null;
            } else {
              _tmpContributorId = _cursor.getInt(_cursorIndexOfContributorId);
            }
            _tmpCategory = new LyricsEntity(_tmpId,_tmpSongLyricsId,_tmpLang,_tmpName,_tmpLyrics,_tmpSource,_tmpOriginal,_tmpInstrumental,_tmpContributorId);
          }
          // The contributor is null when contributor_id is NULL or when no users row had that id.
          Contributor _tmpItem = null;
          if (!_cursor.isNull(_cursorIndexOfContributorId)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfContributorId);
            _tmpItem = _collectionContributor.get(_tmpKey_4);
          }
          ArrayList<Contributor> _tmpItems = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpItems = _collectionReviser.get(_tmpKey_5);
          }
          // A lyrics row whose _id got no reviser list falls back to an empty one, so the items
          // list is never null.
          if (_tmpItems == null) {
            _tmpItems = new ArrayList<Contributor>();
          }
          // Each entry joins the lyrics row with its contributor and revisers, and is appended to
          // the list for its song_lyrics_id in the map.
          final ToolSelectionState _item_1 = new ToolSelectionState();
          _item_1.setCategory(_tmpCategory);
          _item_1.setItem(_tmpItem);
          _item_1.setItems(_tmpItems);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads the subtitled_videos rows for the song_lyrics ids in the map and appends one
   * SubtitledVideos per row to the list under its song_lyrics_id. The chunking and the rules for
   * skipping rows match those of the composers helper.
   */
  public final void __fetchRelationshipyoutubeSubtitledVideosAsSubtitledVideos(
      final LongSparseArray<ArrayList<SubtitledVideos>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<SubtitledVideos>> _tmpInnerMap = new LongSparseArray<ArrayList<SubtitledVideos>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipyoutubeSubtitledVideosAsSubtitledVideos(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SubtitledVideos>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipyoutubeSubtitledVideosAsSubtitledVideos(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `song_lyrics_id`,`youtube_id` FROM `subtitled_videos` WHERE `song_lyrics_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The false flag is passed because the cursor is walked once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "song_lyrics_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Columns are read by fixed position: 0 is song_lyrics_id and 1 is youtube_id.
      final int _cursorIndexOfSongLyricsId = 0;
      final int _cursorIndexOfYouTubeId = 1;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<SubtitledVideos> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SubtitledVideos _item_1;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSongLyricsId);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfYouTubeId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfYouTubeId);
          }
          _item_1 = new SubtitledVideos(_tmp,_tmp_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Joins user_subtitles_contributions to users for the song_lyrics ids in the map, and appends
   * one Contributor per joined row to the list under its song_lyrics_id. A junction row whose
   * user_id has no users row drops out through the INNER JOIN.
   */
  public final void __fetchRelationshipuserSubtitlesContributionsAsUser(
      final LongSparseArray<ArrayList<Contributor>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks share the caller's list objects, as in the composers helper, so no copy back is
    // needed.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Contributor>> _tmpInnerMap = new LongSparseArray<ArrayList<Contributor>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipuserSubtitlesContributionsAsUser(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Contributor>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipuserSubtitlesContributionsAsUser(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `users`.`id` AS `id`,`users`.`nickname` AS `nickname`,`users`.`avatar` AS `avatar`,`users`.`subscribe_date` AS `subscribe_date`,_junction.`song_lyrics_id` FROM `user_subtitles_contributions` AS _junction INNER JOIN `users` ON (_junction.`user_id` = `users`.`id`) WHERE _junction.`song_lyrics_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key is the fifth selected column, _junction.song_lyrics_id, so it is taken by the
      // fixed index 4 and not by name.
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNickname = 1;
      final int _cursorIndexOfAvatar = 2;
      final int _cursorIndexOfSubscribeDate = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        // A NULL key skips the row. A key outside this map is skipped as well, because the list
        // lookup below returns null.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Contributor> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Contributor _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpNickname;
          if (_cursor.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          final String _tmpSubscribeDate;
          if (_cursor.isNull(_cursorIndexOfSubscribeDate)) {
            _tmpSubscribeDate = null;
          } else {
            _tmpSubscribeDate = _cursor.getString(_cursorIndexOfSubscribeDate);
          }
          // The Contributor is built from the users columns at positions 0 to 3: id, nickname,
          // avatar and subscribe_date.
          _item_1 = new Contributor(_tmpId,_tmpNickname,_tmpAvatar,_tmpSubscribeDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map from user id to Contributor in place: the keys are the ids to load, and each value
   * is overwritten with the users row found. An id with no users row keeps its old value, which is
   * null when the lyrics helper calls this method.
   */
  public final void __fetchRelationshiplyricsUsersAsUser(
      final LongSparseArray<Contributor> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<Contributor> _tmpInnerMap = new LongSparseArray<Contributor>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk maps are new containers with null values, so after each recursive call the results
        // are copied back into the caller's map with putAll. Unlike the helpers that fill lists,
        // nothing here is shared by reference.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshiplyricsUsersAsUser(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Contributor>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiplyricsUsersAsUser(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Queries users directly with no junction, because the keys are user ids and not song_lyrics
    // ids.
    _stringBuilder.append("SELECT `id`,`nickname`,`avatar`,`subscribe_date` FROM `users` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // id is looked up by name to find the key, and it is also column 0, which is read below as
      // the Contributor's id.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNickname = 1;
      final int _cursorIndexOfAvatar = 2;
      final int _cursorIndexOfSubscribeDate = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey is used instead of get, because every value starts as null and get could not
        // tell a requested id from an absent one.
        if (_map.containsKey(_tmpKey)) {
          final Contributor _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpNickname;
          if (_cursor.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          final String _tmpSubscribeDate;
          if (_cursor.isNull(_cursorIndexOfSubscribeDate)) {
            _tmpSubscribeDate = null;
          } else {
            _tmpSubscribeDate = _cursor.getString(_cursorIndexOfSubscribeDate);
          }
          _item_1 = new Contributor(_tmpId,_tmpNickname,_tmpAvatar,_tmpSubscribeDate);
          // Replaces the null placeholder for this id with the Contributor just built.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Joins lyrics_revisers to users for the lyrics ids in the map and appends one Contributor per
   * joined row to the list under its lyrics_id. The chunking and skipping rules match those of the
   * contributions helper.
   */
  public final void __fetchRelationshiplyricsReviserAsUser(
      final LongSparseArray<ArrayList<Contributor>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Contributor>> _tmpInnerMap = new LongSparseArray<ArrayList<Contributor>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshiplyricsReviserAsUser(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Contributor>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiplyricsReviserAsUser(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `users`.`id` AS `id`,`users`.`nickname` AS `nickname`,`users`.`avatar` AS `avatar`,`users`.`subscribe_date` AS `subscribe_date`,_junction.`lyrics_id` FROM `lyrics_revisers` AS _junction INNER JOIN `users` ON (_junction.`user_id` = `users`.`id`) WHERE _junction.`lyrics_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index 4 is _junction.lyrics_id, the fifth selected column, which links each user row back
      // to its lyrics entry.
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNickname = 1;
      final int _cursorIndexOfAvatar = 2;
      final int _cursorIndexOfSubscribeDate = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose lyrics_id is not a key of this map finds no list and is skipped.
        final ArrayList<Contributor> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Contributor _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpNickname;
          if (_cursor.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          final String _tmpSubscribeDate;
          if (_cursor.isNull(_cursorIndexOfSubscribeDate)) {
            _tmpSubscribeDate = null;
          } else {
            _tmpSubscribeDate = _cursor.getString(_cursorIndexOfSubscribeDate);
          }
          _item_1 = new Contributor(_tmpId,_tmpNickname,_tmpAvatar,_tmpSubscribeDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections, so adding to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
