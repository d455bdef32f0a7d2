/*
 * Room-style implementation of UserDao over a RoomDatabase. The constructor prepares one insertion
 * adapter and four reusable statements for the users, user_subtitles_contributions and
 * lyrics_revisers tables. Each write method acquires its statement, binds arguments, runs it
 * inside a transaction and releases the statement in finally. insert pairs an ignoring insert with
 * an update, and the two subtitle reads share one join query that differs only in the reviser
 * flag.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contributor> __insertionAdapterOfContributor;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUser;

  private final SharedSQLiteStatement __preparedStmtOfInsertSubtitleContribution;

  private final SharedSQLiteStatement __preparedStmtOfInsertLyricsReviser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubtitleContributions;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContributor = new EntityInsertionAdapter<Contributor>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that conflicts with a stored one a no-op instead of an error;
        // insert then refreshes that stored row with the UPDATE.
        return "INSERT OR IGNORE INTO `users` (`id`,`nickname`,`avatar`,`subscribe_date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contributor value) {
        // Bind indexes follow the column list: 1 id, 2 nickname, 3 avatar, 4 subscribe_date; the
        // nullable avatar and date become SQL NULL when absent.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getNickname());
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getSubscribeDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubscribeDate());
        }
      }
    };
    // A stored user is updated in place rather than replaced: replacing deletes the row, and the
    // lyrics that name the user as contributor would lose the link.
    this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE users SET nickname = ?, avatar = ?, subscribe_date = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfInsertSubtitleContribution = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflicting link into an overwrite, so repeating the call does not
        // throw and the newest reviser flag is kept.
        return "INSERT OR REPLACE INTO `user_subtitles_contributions` (`user_id`,`song_lyrics_id`,`reviser`) VALUES (?,?,?)";
      }
    };
    this.__preparedStmtOfInsertLyricsReviser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lyrics_revisers` (`user_id`,`lyrics_id`) VALUES (?,?)";
      }
    };
    this.__preparedStmtOfDeleteSubtitleContributions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the song's links for both authors and revisers, since it does not filter on
        // reviser.
        return "DELETE FROM user_subtitles_contributions WHERE song_lyrics_id = ?";
      }
    };
  }

  @Override
  public void insert(final Contributor user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUser.acquire();
    // Bound in the SQL's order: nickname, avatar, subscribe_date, then id for the WHERE clause.
    _stmt.bindString(1, user.getNickname());
    if (user.getAvatar() == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, user.getAvatar());
    }
    if (user.getSubscribeDate() == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, user.getSubscribeDate());
    }
    _stmt.bindLong(4, user.getId());
    try {
      // Insert before update, both in one transaction: a new user gets its row from the insert and
      // the update rewrites the same values; a stored user is skipped by the insert and refreshed
      // by the update. If either step throws, endTransaction runs without setTransactionSuccessful
      // and both are rolled back.
      __insertionAdapterOfContributor.insert(user);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUser.release(_stmt);
    }
  }

  @Override
  public void insertSubtitleContribution(final int userId, final int songLyricsId, final boolean reviser) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSubtitleContribution.acquire();
    _stmt.bindLong(1, userId);
    _stmt.bindLong(2, songLyricsId);
    // SQLite has no boolean type, so the flag is stored as 1 or 0, the same encoding
    // findSubtitleUsers filters on.
    _stmt.bindLong(3, reviser ? 1 : 0);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertSubtitleContribution.release(_stmt);
    }
  }

  @Override
  public void insertLyricsReviser(final int userId, final int lyricsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertLyricsReviser.acquire();
    _stmt.bindLong(1, userId);
    _stmt.bindLong(2, lyricsId);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertLyricsReviser.release(_stmt);
    }
  }

  @Override
  public void deleteSubtitleContributions(final int songLyricsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubtitleContributions.acquire();
    _stmt.bindLong(1, songLyricsId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubtitleContributions.release(_stmt);
    }
  }

  @Override
  public List<Contributor> getRelated(final int songLyricsId) {
    return findSubtitleUsers(songLyricsId, false);
  }

  @Override
  public List<Contributor> getAlternate(final int songLyricsId) {
    return findSubtitleUsers(songLyricsId, true);
  }

  /**
   * Shared by getRelated (reviser 0) and getAlternate (reviser 1): users joined to their
   * contribution rows for one song. A song with no matching links gives an empty list.
   */
  private List<Contributor> findSubtitleUsers(final int songLyricsId, final boolean reviser) {
    final String _sql = "SELECT users.* FROM users INNER JOIN user_subtitles_contributions AS c ON c.user_id = users.id WHERE c.song_lyrics_id = ? AND c.reviser = ?";
    // The 2 is the number of ? arguments bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, songLyricsId);
    _statement.bindLong(2, reviser ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws IllegalArgumentException rather than
      // reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSubscribeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_date");
      final List<Contributor> _result = new ArrayList<Contributor>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // nickname is read as it is; avatar and subscribe_date become null when their column holds
        // NULL.
        _result.add(new Contributor(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfNickname),
            _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar),
            _cursor.isNull(_cursorIndexOfSubscribeDate) ? null : _cursor.getString(_cursorIndexOfSubscribeDate)));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, as every column maps to an int or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
