package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennenex.player.letras.backend.models.media.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaylistCollectionDaoImpl implements PlaylistCollectionDao {
  private final RoomDatabase __db;

  private final EnumIdConverter __enumIdConverter = new EnumIdConverter();

  private final SharedSQLiteStatement __preparedStmtOfAddSong;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongs;

  public PlaylistCollectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfAddSong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new song goes after the playlist's last one.
        return "INSERT INTO playlists_songs (playlist_id, song_source, song_source_id, position) VALUES (?, ?, ?, (SELECT COUNT(*) FROM playlists_songs WHERE playlist_id = ?))";
      }
    };
    this.__preparedStmtOfDeleteSongs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM playlists_songs WHERE playlist_id = ?";
      }
    };
  }

  @Override
  public void addSong(final long playlistId, final Media.Source source, final String sourceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddSong.acquire();
    _stmt.bindLong(1, playlistId);
    _stmt.bindLong(2, __enumIdConverter.mediaSourceToId(source));
    _stmt.bindString(3, sourceId);
    _stmt.bindLong(4, playlistId);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAddSong.release(_stmt);
    }
  }

  @Override
  public int countSongs(final long playlistId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM playlists_songs WHERE playlist_id = ?", 1);
    _statement.bindLong(1, playlistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteSongs(final long playlistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongs.acquire();
    _stmt.bindLong(1, playlistId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSongs.release(_stmt);
    }
  }

  @Override
  public List<SongEntity> getSongs(final long playlistId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT s.* FROM playlists_songs ps INNER JOIN songs s ON s.source = ps.song_source AND s.source_id = ps.song_source_id WHERE ps.playlist_id = ? ORDER BY ps.position", 1);
    _statement.bindLong(1, playlistId);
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
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
      final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SongEntity(
            __enumIdConverter.idToMediaSource(_cursor.getInt(_cursorIndexOfSource)),
            _cursor.getString(_cursorIndexOfSourceId),
            _cursor.isNull(_cursorIndexOfArtistSourceId) ? null : _cursor.getString(_cursorIndexOfArtistSourceId),
            _cursor.isNull(_cursorIndexOfArtistName) ? null : _cursor.getString(_cursorIndexOfArtistName),
            _cursor.isNull(_cursorIndexOfAlbumSourceId) ? null : _cursor.getString(_cursorIndexOfAlbumSourceId),
            _cursor.isNull(_cursorIndexOfLetrasDns) ? null : _cursor.getString(_cursorIndexOfLetrasDns),
            _cursor.isNull(_cursorIndexOfLetrasUrl) ? null : _cursor.getString(_cursorIndexOfLetrasUrl),
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfInstrumental) != 0,
            _cursor.getLong(_cursorIndexOfHits),
            _cursor.isNull(_cursorIndexOfYoutubeId) ? null : _cursor.getString(_cursorIndexOfYoutubeId),
            _cursor.getLong(_cursorIndexOfLastAccessed),
            _cursor.getLong(_cursorIndexOfLastModified),
            _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
