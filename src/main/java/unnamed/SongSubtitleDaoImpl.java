/*
 * Implements SongSubtitleDao in Room's style: one insertion adapter, built in the constructor,
 * binds a video's song lyrics id and YouTube id, and insert runs that adapter inside its own
 * transaction.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class SongSubtitleDaoImpl implements SongSubtitleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubtitledVideos> __insertionAdapterOfSubtitledVideos;

  public SongSubtitleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubtitledVideos = new EntityInsertionAdapter<SubtitledVideos>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a row that clashes on a unique key into an overwrite rather than an
        // error.
        return "INSERT OR REPLACE INTO `subtitled_videos` (`song_lyrics_id`,`youtube_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubtitledVideos value) {
        stmt.bindLong(1, value.getSongLyricsId());
        stmt.bindString(2, value.getYoutubeId());
      }
    };
  }

  @Override
  public void insert(final SubtitledVideos video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __insertionAdapterOfSubtitledVideos.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
