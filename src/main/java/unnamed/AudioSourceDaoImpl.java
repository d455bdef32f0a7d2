/*
 * Implements the main-version DAO on Room. Rows of audio_sources_main_versions are matched by
 * audio source, dns and url, and both enum columns are stored as integer ids through
 * EnumIdConverter. Insert and update each run their adapter inside a transaction that commits only
 * if the statement returns normally. findMainVersion runs a bound query and maps at most one row.
 * Every call first asserts that no suspending transaction is open.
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

import com.fennenex.player.letras.enums.AudioSource;

import java.util.Collections;
import java.util.List;

public final class AudioSourceDaoImpl implements AudioSourceDao {
  private final RoomDatabase __db;

  /**
   * Turns the audio source and the song source into the integer ids stored in the table, and back.
   */
  private final EnumIdConverter __enumIdConverter = new EnumIdConverter();

  private final EntityInsertionAdapter<AudioSourcesConfig> __insertionAdapterOfAudioSourcesConfig;

  private final EntityDeletionOrUpdateAdapter<AudioSourcesConfig> __updateAdapterOfAudioSourcesConfig;

  public AudioSourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioSourcesConfig = new EntityInsertionAdapter<AudioSourcesConfig>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the row breaks a table constraint, the statement fails and throws, so the
        // enclosing transaction is not committed.
        return "INSERT OR ABORT INTO `audio_sources_main_versions` (`audio_source`,`letras_dns`,`letras_url`,`song_source`,`song_source_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioSourcesConfig value) {
        // Indexes follow the column list: 1 audio source id, 2 dns, 3 url, 4 song source id, 5
        // song source id string.
        stmt.bindLong(1, __enumIdConverter.audioSourceToId(value.getAudioSource()));
        stmt.bindString(2, value.getLetrasDns());
        stmt.bindString(3, value.getLetrasUrl());
        stmt.bindLong(4, __enumIdConverter.mediaSourceToId(value.getSongSource()));
        stmt.bindString(5, value.getSongSourceId());
      }
    };
    this.__updateAdapterOfAudioSourcesConfig = new EntityDeletionOrUpdateAdapter<AudioSourcesConfig>(__db) {
      @Override
      public String createQuery() {
        // The key columns are rewritten with the values they are matched on, so only song_source
        // and song_source_id can actually change.
        return "UPDATE OR ABORT `audio_sources_main_versions` SET `audio_source` = ?,`letras_dns` = ?,`letras_url` = ?,`song_source` = ?,`song_source_id` = ? WHERE `audio_source` = ? AND `letras_dns` = ? AND `letras_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioSourcesConfig value) {
        stmt.bindLong(1, __enumIdConverter.audioSourceToId(value.getAudioSource()));
        stmt.bindString(2, value.getLetrasDns());
        stmt.bindString(3, value.getLetrasUrl());
        stmt.bindLong(4, __enumIdConverter.mediaSourceToId(value.getSongSource()));
        stmt.bindString(5, value.getSongSourceId());
        // Positions 6 to 8 repeat the values of 1 to 3 for the WHERE clause, so a config whose key
        // matches no row changes nothing.
        stmt.bindLong(6, __enumIdConverter.audioSourceToId(value.getAudioSource()));
        stmt.bindString(7, value.getLetrasDns());
        stmt.bindString(8, value.getLetrasUrl());
      }
    };
  }

  @Override
  public void insert(final AudioSourcesConfig config) {
    // Room rejects this blocking call while a coroutine transaction is open on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioSourcesConfig.insert(config);
      // Without this mark, endTransaction rolls back; if insert throws, the mark is skipped and
      // nothing is written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AudioSourcesConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so a missing row goes
      // unnoticed.
      __updateAdapterOfAudioSourcesConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AudioSourcesConfig findMainVersion(final AudioSource audioSource, final String letrasDns, final String letrasUrl) {
    // The pooled statement is sized for three arguments and must be released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audio_sources_main_versions WHERE audio_source = ? AND letras_dns = ? AND letras_url = ?", 3);
    _statement.bindLong(1, __enumIdConverter.audioSourceToId(audioSource));
    _statement.bindString(2, letrasDns);
    _statement.bindString(3, letrasUrl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once; a missing column throws instead of yielding -1.
      final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_source");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final int _cursorIndexOfSongSource = CursorUtil.getColumnIndexOrThrow(_cursor, "song_source");
      final int _cursorIndexOfSongSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_source_id");
      // Only the first row is mapped; an empty result falls through to null.
      if (_cursor.moveToFirst()) {
        return new AudioSourcesConfig(
            __enumIdConverter.idToAudioSource(_cursor.getInt(_cursorIndexOfAudioSource)),
            _cursor.getString(_cursorIndexOfLetrasDns),
            _cursor.getString(_cursorIndexOfLetrasUrl),
            __enumIdConverter.idToMediaSource(_cursor.getInt(_cursorIndexOfSongSource)),
            _cursor.getString(_cursorIndexOfSongSourceId));
      }
      return null;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because EnumIdConverter is constructed in this class instead of being supplied to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
