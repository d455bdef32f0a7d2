/*
 * Implements Room data access for the song_lyrics_composers table. Each row pairs a song_lyrics_id
 * with a composer_id and carries a composer name. The constructor builds one insertion adapter and
 * one deletion adapter against the given database. save and delete run those adapters inside their
 * own transaction. find runs a two-argument SELECT and maps the first row to a SongComposer. All
 * three methods are blocking calls.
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

import java.util.Collections;
import java.util.List;

public final class ComposerLyricsDaoImpl implements ComposerLyricsDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that collides with an existing one on a unique key
   * replaces it instead of failing.
   */
  private final EntityInsertionAdapter<SongComposer> __insertionAdapterOfSongComposer;

  private final EntityDeletionOrUpdateAdapter<SongComposer> __deletionAdapterOfSongComposer;

  public ComposerLyricsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSongComposer = new EntityInsertionAdapter<SongComposer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `song_lyrics_composers` (`song_lyrics_id`,`composer_id`,`composer_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongComposer value) {
        stmt.bindLong(1, value.getSongLyricsId());
        stmt.bindLong(2, value.getComposerId());
        stmt.bindString(3, value.getComposerName());
      }
    };
    // Deletes by the pair of song_lyrics_id and composer_id, so the composer name of the passed
    // entity plays no part.
    this.__deletionAdapterOfSongComposer = new EntityDeletionOrUpdateAdapter<SongComposer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `song_lyrics_composers` WHERE `song_lyrics_id` = ? AND `composer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongComposer value) {
        stmt.bindLong(1, value.getSongLyricsId());
        stmt.bindLong(2, value.getComposerId());
      }
    };
  }

  @Override
  public void save(final SongComposer songComposerLyrics) {
    // Throws if called from within a suspending Room transaction, because this method opens a
    // blocking transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSongComposer.insert(songComposerLyrics);
      // Only marking success before endTransaction commits the write. If insert throws, the
      // finally block ends the transaction without this mark and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SongComposer songComposerLyrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the two key columns and runs the DELETE. A key with no matching row deletes
      // nothing.
      __deletionAdapterOfSongComposer.handle(songComposerLyrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SongComposer find(final int composerId, final int songLyricsId) {
    // The SQL takes the composer first, then the song, which is the reverse of the adapters'
    // column order. The binds below follow this SQL.
    final String _sql = "SELECT * FROM song_lyrics_composers WHERE composer_id = ? AND song_lyrics_id = ?";
    // Takes a pooled query object sized for two arguments. It must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, composerId);
    _statement.bindLong(2, songLyricsId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSongLyricsId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_lyrics_id");
      final int _cursorIndexOfComposerId = CursorUtil.getColumnIndexOrThrow(_cursor, "composer_id");
      final int _cursorIndexOfComposerName = CursorUtil.getColumnIndexOrThrow(_cursor, "composer_name");
      // Only the first row is read, and null is returned when no row matches. For example, find(5,
      // 12) with no row for composer 5 in song 12 returns null.
      if (_cursor.moveToFirst()) {
        return new SongComposer(_cursor.getInt(_cursorIndexOfSongLyricsId), _cursor.getInt(_cursorIndexOfComposerId), _cursor.getString(_cursorIndexOfComposerName));
      }
      return null;
    } finally {
      // The cursor and the pooled statement are freed on every path, including the early return.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks for this list of type converters, and this DAO declares none.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
