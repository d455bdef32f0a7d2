/*
 * Room data-access object for contributed video subtitles and their timed lines, kept in two
 * tables linked by contrib_video_subtitle_id. The constructor prepares the insert, update, delete
 * and bulk line-delete statements once. Each write method runs one of these inside its own
 * transaction. getSubtitlesForVideo reads the matching subtitle rows, calls loadLines to fetch all
 * their lines with batched IN queries, then attaches each line list to its parent. getAllSubtitles
 * reads subtitle rows only, without lines.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContribSubtitleDao implements ContribSubtitleDaoContract {
  /**
   * Database that every statement below is bound to and whose transactions each write method opens
   * and closes.
   */
  public final RoomDatabase database;

  /**
   * Insert for subtitle rows using INSERT OR IGNORE, so a row that clashes with a stored one is
   * skipped rather than replacing it.
   */
  public final EntityInsertionAdapter<ContribSubtitle> insertionAdapter;

  /**
   * Deletes one subtitle row, matched only by its _id.
   */
  public final EntityDeletionOrUpdateAdapter<ContribSubtitle> deletionAdapter;

  /**
   * Rewrites every column of the row whose _id matches the entity. UPDATE OR ABORT makes the
   * statement fail on a constraint clash.
   */
  public final EntityDeletionOrUpdateAdapter<ContribSubtitle> updateAdapter;

  /**
   * Insert for line rows using INSERT OR REPLACE, so a line whose _id already exists overwrites
   * the stored one.
   */
  public final EntityInsertionAdapter<ContribSubtitleLine> lineInsertionAdapter;

  /**
   * Reusable statement that removes all lines of one subtitle. It is acquired and released around
   * each use in deleteLines.
   */
  public final SharedSQLiteStatement deleteLinesStatement;

  public ContribSubtitleDao(RoomDatabase __db) {
    this.database = __db;
    this.lineInsertionAdapter = new EntityInsertionAdapter<ContribSubtitleLine>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so an entity not yet stored gets a generated key
        // instead of claiming key 0.
        return "INSERT OR REPLACE INTO `contrib_videos_subtitles_lines` (`_id`,`contrib_video_subtitle_id`,`line_position`,`line_text`,`start_time`,`end_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContribSubtitleLine value) {
        // Parameter indexes follow the column list above: 1 is _id, 2 is the parent subtitle id, 3
        // is the position and 4 is the text.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getContribVideoSubtitleId());
        stmt.bindLong(3, value.getLinePosition());
        stmt.bindString(4, value.getLineText());
        // Start and end times are boxed and optional, so null is bound as SQL NULL instead of
        // being unboxed, which would throw.
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEndTime());
        }
      }
    };
    this.deleteLinesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contrib_videos_subtitles_lines WHERE contrib_video_subtitle_id = ?";
      }
    };
    this.insertionAdapter = new EntityInsertionAdapter<ContribSubtitle>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nullif handling of id 0 as the line insert.
        return "INSERT OR IGNORE INTO `contrib_videos_subtitles` (`_id`,`subtitle_id`,`video_url`,`song_id`,`lang`,`user_id`,`status`,`submission_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContribSubtitle value) {
        // Parameters 1 to 8 follow the column order. Each nullable field is bound as NULL when
        // absent, while id and song id are bound directly.
        stmt.bindLong(1, value.getId());
        if (value.getSubtitleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubtitleId());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        stmt.bindLong(4, value.getSongId());
        if (value.getLang() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLang());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getSubmissionTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSubmissionTime());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ContribSubtitle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contrib_videos_subtitles` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContribSubtitle value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ContribSubtitle>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `contrib_videos_subtitles` SET `_id` = ?,`subtitle_id` = ?,`video_url` = ?,`song_id` = ?,`lang` = ?,`user_id` = ?,`status` = ?,`submission_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContribSubtitle value) {
        // Parameters 1 to 8 mirror the insert binding.
        stmt.bindLong(1, value.getId());
        if (value.getSubtitleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubtitleId());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        stmt.bindLong(4, value.getSongId());
        if (value.getLang() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLang());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getSubmissionTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSubmissionTime());
        }
        // Parameter 9 repeats the id for the WHERE clause, so the row is found by its current _id,
        // and _id is rewritten to that same value.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insertLine(ContribSubtitleLine line) {
    // This fails fast if called from inside a suspending transaction. The explicit transaction
    // then makes the insert all-or-nothing.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the insert. The transaction is marked successful only after the
      // insert, so an exception skips that step and endTransaction rolls it back.
      long _result = lineInsertionAdapter.insertAndReturnId(line);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteLines(long contribVideoSubtitleId) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in finally, so it
    // goes back to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteLinesStatement.acquire();
    _stmt.bindLong(1, contribVideoSubtitleId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteLinesStatement.release(_stmt);
    }
  }

  /**
   * No type converters are needed because every column is mapped by hand below.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ContribSubtitle> getAllSubtitles() {
    // Only rows with a non-NULL submission_time are returned.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM contrib_videos_subtitles\n"
            + "        WHERE submission_time IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter. A missing column
      // throws IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSubtitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_time");
      // Sized to the row count so the list does not grow while being filled.
      final List<ContribSubtitle> _result = new ArrayList<ContribSubtitle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContribSubtitle _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpSubtitleId;
        // Each nullable column is checked with isNull first, since getInt or getLong would
        // otherwise turn NULL into a number. _id and song_id are read directly.
        if (_cursor.isNull(_cursorIndexOfSubtitleId)) {
          _tmpSubtitleId = null;
        } else {
          _tmpSubtitleId = _cursor.getInt(_cursorIndexOfSubtitleId);
        }
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        final int _tmpSongId;
        _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpSubmissionTime;
        if (_cursor.isNull(_cursorIndexOfSubmissionTime)) {
          _tmpSubmissionTime = null;
        } else {
          _tmpSubmissionTime = _cursor.getLong(_cursorIndexOfSubmissionTime);
        }
        _item = new ContribSubtitle(_tmpId,_tmpSubtitleId,_tmpVideoUrl,_tmpSongId,_tmpLang,_tmpUserId,_tmpStatus,_tmpSubmissionTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteSubtitle(ContribSubtitle contribSubtitle) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the delete by _id. If no stored row has that id, nothing changes.
      deletionAdapter.handle(contribSubtitle);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateSubtitle(ContribSubtitle subtitle) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The row is matched by the entity's _id. If no row has it, nothing is updated.
      updateAdapter.handle(subtitle);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ContribSubtitleWithLines> getSubtitlesForVideo(String videoUrl, int songId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM contrib_videos_subtitles\n"
            + "        WHERE video_url = ?\n"
            + "        AND song_id = ?\n"
            + "        ";
    // The query takes two parameters, video_url and song_id, bound at indexes 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null URL is bound as NULL. Because video_url = NULL is never true in SQL, such a call
    // returns an empty list.
    if (videoUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUrl);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, songId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSubtitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_time");
      // Maps each subtitle _id to its line list. It is filled in two passes: first every id gets
      // an empty list, then loadLines appends lines into those same list objects.
      final LongSparseArray<ArrayList<ContribSubtitleLine>> _collectionLines = new LongSparseArray<ArrayList<ContribSubtitleLine>>();
      // The first pass only collects keys. A repeated id reuses its existing list, so duplicate
      // rows share one list.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ContribSubtitleLine> _tmpLinesCollection = _collectionLines.get(_tmpKey);
          if (_tmpLinesCollection == null) {
            _tmpLinesCollection = new ArrayList<ContribSubtitleLine>();
            _collectionLines.put(_tmpKey, _tmpLinesCollection);
          }
        }
      }
      // Rewinds to before the first row so the second pass can read every row again.
      _cursor.moveToPosition(-1);
      // Fills the lists in place. The lists attached to the items below are the very objects
      // stored in the map.
      loadLines(_collectionLines);
      final List<ContribSubtitleWithLines> _result = new ArrayList<ContribSubtitleWithLines>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContribSubtitleWithLines _item;
        final ContribSubtitle _tmpSubtitle;
        // A row whose columns are all NULL maps to a null subtitle rather than an entity. A line
        // list is still attached to it.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSubtitleId) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfSongId) && _cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSubmissionTime)) {
          _tmpSubtitle = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Integer _tmpSubtitleId;
          if (_cursor.isNull(_cursorIndexOfSubtitleId)) {
            _tmpSubtitleId = null;
          } else {
            _tmpSubtitleId = _cursor.getInt(_cursorIndexOfSubtitleId);
          }
          final String _tmpVideoUrl;
          if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
            _tmpVideoUrl = null;
          } else {
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
          }
          final int _tmpSongId;
          _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
          final String _tmpLang;
          if (_cursor.isNull(_cursorIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
          }
          final Integer _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final Long _tmpSubmissionTime;
          if (_cursor.isNull(_cursorIndexOfSubmissionTime)) {
            _tmpSubmissionTime = null;
          } else {
            _tmpSubmissionTime = _cursor.getLong(_cursorIndexOfSubmissionTime);
          }
          _tmpSubtitle = new ContribSubtitle(_tmpId,_tmpSubtitleId,_tmpVideoUrl,_tmpSongId,_tmpLang,_tmpUserId,_tmpStatus,_tmpSubmissionTime);
        }
        // Lines are looked up by _id. A row with a NULL _id gets a fresh empty list, so setLines
        // never receives null.
        ArrayList<ContribSubtitleLine> _tmpLinesCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpLinesCollection_1 = _collectionLines.get(_tmpKey_1);
        }
        if (_tmpLinesCollection_1 == null) {
          _tmpLinesCollection_1 = new ArrayList<ContribSubtitleLine>();
        }
        _item = new ContribSubtitleWithLines();
        _item.setSubtitle(_tmpSubtitle);
        _item.setLines(_tmpLinesCollection_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertSubtitle(ContribSubtitle subtitle) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Uses the same transaction pattern as insertLine and returns the row id reported by the
      // insertion adapter.
      long _result = insertionAdapter.insertAndReturnId(subtitle);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Fills each list in the map with the line rows whose contrib_video_subtitle_id equals its key,
   * and leaves keys without lines with their empty list. A map larger than the bind-parameter
   * limit is split into chunks, and each chunk is handled by a recursive call.
   */
  public final void loadLines(final LongSparseArray<ArrayList<ContribSubtitleLine>> _map) {
    // There is nothing to query for an empty map. Returning here also avoids building an IN clause
    // with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Chunking example: with a limit of 999 and 2,500 keys, recursive calls run on 999, then 999,
    // then the remaining 502 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ContribSubtitleLine>> _tmpInnerMap = new LongSparseArray<ArrayList<ContribSubtitleLine>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk holds references to the caller's lists, so lines loaded by a recursive call
        // land in the original map's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadLines(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ContribSubtitleLine>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk. This is skipped when the key count is an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        loadLines(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`contrib_video_subtitle_id`,`line_position`,`line_text`,`start_time`,`end_time` FROM `contrib_videos_subtitles_lines` WHERE `contrib_video_subtitle_id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so three keys give IN (?,?,?). Keys are then bound in map
    // order starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Finds the key column by name. If it is absent the lists stay empty and the method returns,
      // and the cursor is still closed in finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contrib_video_subtitle_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are read by fixed position, which matches the explicit column order of
      // the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfContribVideoSubtitleId = 1;
      final int _cursorIndexOfLinePosition = 2;
      final int _cursorIndexOfLineText = 3;
      final int _cursorIndexOfStartTime = 4;
      final int _cursorIndexOfEndTime = 5;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose parent key is not in this map are ignored.
          final ArrayList<ContribSubtitleLine> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ContribSubtitleLine _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpContribVideoSubtitleId;
            _tmpContribVideoSubtitleId = _cursor.getLong(_cursorIndexOfContribVideoSubtitleId);
            final int _tmpLinePosition;
            _tmpLinePosition = _cursor.getInt(_cursorIndexOfLinePosition);
            final String _tmpLineText;
            if (_cursor.isNull(_cursorIndexOfLineText)) {
              _tmpLineText = null;
            } else {
              _tmpLineText = _cursor.getString(_cursorIndexOfLineText);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _item_1 = new ContribSubtitleLine(_tmpId,_tmpContribVideoSubtitleId,_tmpLinePosition,_tmpLineText,_tmpStartTime,_tmpEndTime);
            // Lines are appended in the order the cursor returns them, since the query has no
            // ORDER BY.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
