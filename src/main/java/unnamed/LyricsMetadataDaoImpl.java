/*
 * Implements the lyrics DAO with Room's prepared statements. An insertion adapter binds each
 * LyricsEntity field into an INSERT OR ABORT on the lyrics table, and a shared DELETE statement
 * removes every row with a given song_lyrics_id. Each write runs in its own transaction, which is
 * marked successful only after the statement returns, so a thrown error rolls it back. Both
 * statements are built once in the constructor and reused by every call.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LyricsMetadataDaoImpl implements LyricsMetadataDao {
  private final RoomDatabase __db;

  private final EnumIdConverter __enumIdConverter = new EnumIdConverter();

  private final EntityInsertionAdapter<LyricsEntity> __insertionAdapterOfLyricsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongLyrics;

  public LyricsMetadataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLyricsEntity = new EntityInsertionAdapter<LyricsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; any other id is
        // inserted as given, and a clash with an existing row raises an error under ABORT.
        return "INSERT OR ABORT INTO `lyrics` (`_id`,`song_lyrics_id`,`lang`,`name`,`lyrics`,`source`,`original`,`instrumental`,`contributor_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LyricsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSongLyricsId());
        stmt.bindString(3, value.getLang());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getLyrics() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLyrics());
        }
        // The source enum is stored as its numeric id through the converter, not by name.
        stmt.bindLong(6, __enumIdConverter.lyricsSourceToId(value.getSource()));
        stmt.bindLong(7, value.getOriginal() ? 1 : 0);
        stmt.bindLong(8, value.getInstrumental() ? 1 : 0);
        if (value.getContributorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getContributorId());
        }
      }
    };
    this.__preparedStmtOfDeleteSongLyrics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM lyrics WHERE song_lyrics_id = ?";
      }
    };
  }

  @Override
  public long insert(final LyricsEntity lyrics) {
    // Room throws here when this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id SQLite assigned or received.
      final long _result = __insertionAdapterOfLyricsEntity.insertAndReturnId(lyrics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSongLyrics(final int songLyricsId) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from the shared pool and goes back in finally, even when the delete
    // fails, so the next call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongLyrics.acquire();
    _stmt.bindLong(1, songLyricsId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSongLyrics.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
