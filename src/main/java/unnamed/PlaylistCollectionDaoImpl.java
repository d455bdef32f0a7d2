package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennenex.player.letras.backend.models.media.Media;

import java.util.Collections;
import java.util.List;

public final class PlaylistCollectionDaoImpl implements PlaylistCollectionDao {
  private final RoomDatabase __db;

  private final EnumIdConverter __enumIdConverter = new EnumIdConverter();

  private final SharedSQLiteStatement __preparedStmtOfAddSong;

  public PlaylistCollectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfAddSong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new song goes after the playlist's last one.
        return "INSERT INTO playlists_songs (playlist_id, song_source, song_source_id, position) VALUES (?, ?, ?, (SELECT COUNT(*) FROM playlists_songs WHERE playlist_id = ?))";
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
