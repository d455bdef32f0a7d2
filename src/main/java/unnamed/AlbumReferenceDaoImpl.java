/*
 * Stores and reads album references in the letras_albums_references table through Room, keyed by
 * the pair of source and source_id. The constructor builds three statement adapters that bind an
 * entity's columns for insert, delete and update. A shared EnumIdConverter turns Media.Source into
 * the integer stored in the source column and back again. The relation queries make two passes
 * over one cursor: the first collects distinct image_path and thumb_path values into maps,
 * loadImagesIntoMaps fills those maps from the images table, and the second pass rewinds and
 * builds each result from its row and the filled lists.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennenex.player.letras.backend.models.media.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AlbumReferenceDaoImpl implements AlbumReferenceDao {
  /**
   * Database that every statement and query here runs against; it also supplies the transactions
   * opened by findAlbumWithReferences, insertAndReturnId and updateAndCountRows.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so an entity whose row would break a table constraint leaves the table
   * unchanged instead of throwing, and insertAndReturnId then gets -1 instead of a row id.
   */
  private final EntityInsertionAdapter<LetrasAlbumReferences> __insertionAdapterOfAlbumReference;

  /**
   * Shared by all three adapters and all queries, so a Media.Source is bound, written and read
   * back through one converter; a null id from it is bound as SQL NULL.
   */
  private final EnumIdConverter sourceConverter = new EnumIdConverter();

  /**
   * Deletes by the key pair only; the other five columns of the passed entity are not bound and do
   * not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<LetrasAlbumReferences> __deletionAdapterOfAlbumReference;

  /**
   * Binds the entity twice, once for the new values and once for the WHERE key, both times from
   * the same getters.
   */
  private final EntityDeletionOrUpdateAdapter<LetrasAlbumReferences> __updateAdapterOfAlbumReference;

  public AlbumReferenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumReference = new EntityInsertionAdapter<LetrasAlbumReferences>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind indexes below: source is 1, source_id is 2,
        // and so on up to letras_url at 7. Reordering one side without the other writes values
        // into the wrong columns.
        return "INSERT OR IGNORE INTO `letras_albums_references` (`source`,`source_id`,`name`,`image_path`,`thumb_path`,`letras_dns`,`letras_url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LetrasAlbumReferences value) {
        // Source goes through the converter first: a null result binds NULL at index 1, otherwise
        // the integer id is bound. The other six fields follow the same null-or-value pattern.
        final Integer _tmp = sourceConverter.mediaSourceToId(value.getSource());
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
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbPath());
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
      }
    };
    this.__deletionAdapterOfAlbumReference = new EntityDeletionOrUpdateAdapter<LetrasAlbumReferences>(__db) {
      @Override
      public String createQuery() {
        // Both key columns come from the passed entity. A null source_id binds NULL, and in SQL a
        // NULL never compares equal with =, so such an entity deletes nothing.
        return "DELETE FROM `letras_albums_references` WHERE `source` = ? AND `source_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LetrasAlbumReferences value) {
        final Integer _tmp = sourceConverter.mediaSourceToId(value.getSource());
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
    this.__updateAdapterOfAlbumReference = new EntityDeletionOrUpdateAdapter<LetrasAlbumReferences>(__db) {
      @Override
      public String createQuery() {
        // Indexes 1 to 7 set the new values and 8 and 9 select the row. Both groups read the same
        // entity, so the key columns are rewritten with their own values and this adapter cannot
        // move a row to another source or source_id. OR ABORT makes a constraint violation fail
        // the statement.
        return "UPDATE OR ABORT `letras_albums_references` SET `source` = ?,`source_id` = ?,`name` = ?,`image_path` = ?,`thumb_path` = ?,`letras_dns` = ?,`letras_url` = ? WHERE `source` = ? AND `source_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LetrasAlbumReferences value) {
        final Integer _tmp = sourceConverter.mediaSourceToId(value.getSource());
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
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbPath());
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
        // A second conversion of the same getSource value, this time for the WHERE key at index 8.
        final Integer _tmp_1 = sourceConverter.mediaSourceToId(value.getSource());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSourceId());
        }
      }
    };
  }

  /**
   * Returns an empty list because this DAO creates its own converter in the sourceConverter field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the row matching both source and sourceId as a LetrasAlbumReferences, or null when
   * none matches; if several match, only the first is read. Throws IllegalStateException when the
   * converter gives null for the stored source.
   */
  @Override
  public LetrasAlbumReferences findBySourceAndId(Media.Source source, String sourceId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM letras_albums_references\n"
            + "        WHERE source = ?\n"
            + "        AND source_id = ?\n"
            + "        ";
    // A pooled statement sized for two arguments. It goes back to the pool in the finally block,
    // so every exit path must pass through that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final Integer _tmp = sourceConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    if (sourceId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, sourceId);
    }
    // Room check that fails when called from inside a suspending transaction, because this method
    // blocks on the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query uses SELECT *; a missing column throws
      // here instead of letting the code read the wrong index.
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      final LetrasAlbumReferences _result;
      if(_cursor.moveToFirst()) {
        final Media.Source _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        final Media.Source _tmp_2 = sourceConverter.idToMediaSource(_tmp_1);
        if (_tmp_2 == null) {
          // LetrasAlbumReferences needs a non-null source, so a null from the converter stops the
          // read with this exception instead of building an entity without one.
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
        } else {
          _tmpSource = _tmp_2;
        }
        final String _tmpSourceId;
        // Each text column reads as null when it is NULL and as a string otherwise; the same
        // pattern repeats for every remaining column.
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpThumbPath;
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _tmpThumbPath = null;
        } else {
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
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
        _result = new LetrasAlbumReferences(_tmpSource, _tmpSourceId, _tmpName, _tmpImagePath, _tmpThumbPath, _tmpLetrasDns, _tmpLetrasUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including the exception above, so neither the cursor nor the pooled
      // statement is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one AlbumWithReferences per row with the given source, in cursor order, or an empty
   * list when no row matches. Lessons are the images whose path equals the row's image_path, and
   * exercises are those whose path equals its thumb_path. Both lists are empty, not null, when the
   * column is NULL or no image matches.
   */
  @Override
  public List<AlbumWithReferences> findAllBySource(Media.Source source) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM letras_albums_references\n"
            + "        WHERE source = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _tmp = sourceConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Passes true for DBUtil.query's copy flag, unlike findBySourceAndId; the image queries below
    // run while this cursor is still open.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
      // Keyed by path with one list per distinct value, so rows that share an image_path get the
      // same ArrayList instance, not copies. The exercises map does the same with thumb_path.
      final androidx.collection.ArrayMap<String, ArrayList<CachedImage>> _collectionLessons = new androidx.collection.ArrayMap<String, ArrayList<CachedImage>>();
      final androidx.collection.ArrayMap<String, ArrayList<CachedImage>> _collectionExercises = new androidx.collection.ArrayMap<String, ArrayList<CachedImage>>();
      // The first pass only registers keys, so each distinct path enters the image query once
      // however many rows use it. Example: rows with image paths a, a and b give the keys a and b
      // and a two-placeholder IN query.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfImagePath)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfImagePath);
          ArrayList<CachedImage> _tmpLessonsCollection = _collectionLessons.get(_tmpKey);
          if (_tmpLessonsCollection == null) {
            _tmpLessonsCollection = new ArrayList<CachedImage>();
            _collectionLessons.put(_tmpKey, _tmpLessonsCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfThumbPath);
          ArrayList<CachedImage> _tmpExercisesCollection = _collectionExercises.get(_tmpKey_1);
          if (_tmpExercisesCollection == null) {
            _tmpExercisesCollection = new ArrayList<CachedImage>();
            _collectionExercises.put(_tmpKey_1, _tmpExercisesCollection);
          }
        }
      }
      // Rewinds to before the first row so that the second moveToNext loop starts at row 0.
      // Without it, the loop would find the cursor already past the end and return an empty list.
      _cursor.moveToPosition(-1);
      // Must run after the first pass, once every key is present, and before the second pass,
      // which reads the filled lists.
      loadImagesIntoMaps(_collectionLessons);
      loadImagesIntoMaps(_collectionExercises);
      final List<AlbumWithReferences> _result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LetrasAlbumReferences _tmpInfo;
        // Info stays null only when all seven columns are NULL. Any single non-null column builds
        // the entity, which still throws if source does not convert.
        if (_cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfLetrasDns) && _cursor.isNull(_cursorIndexOfLetrasUrl)) {
          _tmpInfo = null;
        } else {
          final Media.Source _tmpSource_1;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
          }
          final Media.Source _tmp_2 = sourceConverter.idToMediaSource(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
          } else {
            _tmpSource_1 = _tmp_2;
          }
          final String _tmpSourceId_1;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmpSourceId_1 = null;
          } else {
            _tmpSourceId_1 = _cursor.getString(_cursorIndexOfSourceId);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImagePath_1;
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpImagePath_1 = null;
          } else {
            _tmpImagePath_1 = _cursor.getString(_cursorIndexOfImagePath);
          }
          final String _tmpThumbPath_1;
          if (_cursor.isNull(_cursorIndexOfThumbPath)) {
            _tmpThumbPath_1 = null;
          } else {
            _tmpThumbPath_1 = _cursor.getString(_cursorIndexOfThumbPath);
          }
          final String _tmpLetrasDns_1;
          if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
            _tmpLetrasDns_1 = null;
          } else {
            _tmpLetrasDns_1 = _cursor.getString(_cursorIndexOfLetrasDns);
          }
          final String _tmpLetrasUrl_1;
          if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
            _tmpLetrasUrl_1 = null;
          } else {
            _tmpLetrasUrl_1 = _cursor.getString(_cursorIndexOfLetrasUrl);
          }
          _tmpInfo = new LetrasAlbumReferences(_tmpSource_1, _tmpSourceId_1, _tmpName_1, _tmpImagePath_1, _tmpThumbPath_1, _tmpLetrasDns_1, _tmpLetrasUrl_1);
        }
        final ArrayList<CachedImage> _tmpLessonsCollection_1;
        if (!_cursor.isNull(_cursorIndexOfImagePath)) {
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfImagePath);
          _tmpLessonsCollection_1 = _collectionLessons.get(_tmpKey_2);
        } else {
          _tmpLessonsCollection_1 = null;
        }
        // A row whose image_path is NULL gets a fresh empty list, so setLessons never receives
        // null; exercises are handled the same way below.
        final ArrayList<CachedImage> _tmpLessonsCollection_2 = (_tmpLessonsCollection_1 != null ? _tmpLessonsCollection_1 : new ArrayList<CachedImage>());
        final ArrayList<CachedImage> _tmpExercisesCollection_1;
        if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfThumbPath);
          _tmpExercisesCollection_1 = _collectionExercises.get(_tmpKey_3);
        } else {
          _tmpExercisesCollection_1 = null;
        }
        final ArrayList<CachedImage> _tmpExercisesCollection_2 = (_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<CachedImage>());
        final AlbumWithReferences _item = new AlbumWithReferences();
        _item.setInfo(_tmpInfo);
        _item.setLessons(_tmpLessonsCollection_2);
        _item.setExercises(_tmpExercisesCollection_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same two-pass load as findAllBySource, but for the single row matching source and sourceId,
   * returning null when there is none. The main query and both image loads run inside one
   * transaction, so they read the same database state.
   */
  @Override
  public AlbumWithReferences findAlbumWithReferences(Media.Source source, String sourceId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM letras_albums_references\n"
            + "        WHERE source = ?\n"
            + "        AND source_id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final Integer _tmp = sourceConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    if (sourceId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, sourceId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
        final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
        final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
        final int _cursorIndexOfLetrasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_url");
        final androidx.collection.ArrayMap<String, ArrayList<CachedImage>> _collectionLessons = new androidx.collection.ArrayMap<String, ArrayList<CachedImage>>();
        final androidx.collection.ArrayMap<String, ArrayList<CachedImage>> _collectionExercises = new androidx.collection.ArrayMap<String, ArrayList<CachedImage>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfImagePath)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfImagePath);
            ArrayList<CachedImage> _tmpLessonsCollection = _collectionLessons.get(_tmpKey);
            if (_tmpLessonsCollection == null) {
              _tmpLessonsCollection = new ArrayList<CachedImage>();
              _collectionLessons.put(_tmpKey, _tmpLessonsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfThumbPath);
            ArrayList<CachedImage> _tmpExercisesCollection = _collectionExercises.get(_tmpKey_1);
            if (_tmpExercisesCollection == null) {
              _tmpExercisesCollection = new ArrayList<CachedImage>();
              _collectionExercises.put(_tmpKey_1, _tmpExercisesCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        loadImagesIntoMaps(_collectionLessons);
        loadImagesIntoMaps(_collectionExercises);
        final AlbumWithReferences _result;
        // Only the first matching row becomes the result. If the key pair is duplicated, images
        // for the later rows' paths are still loaded by the first pass but are not returned.
        if(_cursor.moveToFirst()) {
          final LetrasAlbumReferences _tmpInfo;
          if (_cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfLetrasDns) && _cursor.isNull(_cursorIndexOfLetrasUrl)) {
            _tmpInfo = null;
          } else {
            final Media.Source _tmpSource_1;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
            }
            final Media.Source _tmp_2 = sourceConverter.idToMediaSource(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
            } else {
              _tmpSource_1 = _tmp_2;
            }
            final String _tmpSourceId_1;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId_1 = null;
            } else {
              _tmpSourceId_1 = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImagePath_1;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath_1 = null;
            } else {
              _tmpImagePath_1 = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpThumbPath_1;
            if (_cursor.isNull(_cursorIndexOfThumbPath)) {
              _tmpThumbPath_1 = null;
            } else {
              _tmpThumbPath_1 = _cursor.getString(_cursorIndexOfThumbPath);
            }
            final String _tmpLetrasDns_1;
            if (_cursor.isNull(_cursorIndexOfLetrasDns)) {
              _tmpLetrasDns_1 = null;
            } else {
              _tmpLetrasDns_1 = _cursor.getString(_cursorIndexOfLetrasDns);
            }
            final String _tmpLetrasUrl_1;
            if (_cursor.isNull(_cursorIndexOfLetrasUrl)) {
              _tmpLetrasUrl_1 = null;
            } else {
              _tmpLetrasUrl_1 = _cursor.getString(_cursorIndexOfLetrasUrl);
            }
            _tmpInfo = new LetrasAlbumReferences(_tmpSource_1, _tmpSourceId_1, _tmpName_1, _tmpImagePath_1, _tmpThumbPath_1, _tmpLetrasDns_1, _tmpLetrasUrl_1);
          }
          final ArrayList<CachedImage> _tmpLessonsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfImagePath)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfImagePath);
            _tmpLessonsCollection_1 = _collectionLessons.get(_tmpKey_2);
          } else {
            _tmpLessonsCollection_1 = null;
          }
          final ArrayList<CachedImage> _tmpLessonsCollection_2 = (_tmpLessonsCollection_1 != null ? _tmpLessonsCollection_1 : new ArrayList<CachedImage>());
          final ArrayList<CachedImage> _tmpExercisesCollection_1;
          if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfThumbPath);
            _tmpExercisesCollection_1 = _collectionExercises.get(_tmpKey_3);
          } else {
            _tmpExercisesCollection_1 = null;
          }
          final ArrayList<CachedImage> _tmpExercisesCollection_2 = (_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<CachedImage>());
          _result = new AlbumWithReferences();
          _result.setInfo(_tmpInfo);
          _result.setLessons(_tmpLessonsCollection_2);
          _result.setExercises(_tmpExercisesCollection_2);
        } else {
          _result = null;
        }
        // Marked successful only after the result is built. An exception before this line skips
        // it, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor and released the statement, so the
      // transaction ends with no cursor open.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one entity inside its own transaction and returns the new row id, or -1 when INSERT OR
   * IGNORE skipped the row.
   */
  @Override
  public long insertAndReturnId(LetrasAlbumReferences old) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAlbumReference.insertAndReturnId(old);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose source and source_id match the entity and returns the number of rows
   * changed, which is 0 when no row has that key. The transaction commits only if handle returns
   * without throwing.
   */
  @Override
  public int updateAndCountRows(LetrasAlbumReferences old) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfAlbumReference.handle(old);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in the map, in place, with the CachedImage rows from the images table whose
   * path equals that list's key. The callers later read these same list objects, so nothing has to
   * be copied back. Keys with no matching image keep an empty list.
   */
  private void loadImagesIntoMaps(final ArrayMap<String, ArrayList<CachedImage>> map) {
    final Set<String> __mapKeySet = map.keySet();
    // An empty key set, as when every row had a NULL path, returns before any SQL is built, so no
    // empty IN () list is ever produced.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more keys than the bind-parameter limit, they are split into chunks of at
    // most that size, each loaded by a recursive call. Example with a limit of 999: 2,000 keys
    // give calls for 999, 999 and 2 keys.
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunk map holds the same list objects as map, so filling a chunk fills the caller's
      // lists.
      ArrayMap<String, ArrayList<CachedImage>> _tmpInnerMap = new ArrayMap<String, ArrayList<CachedImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk has exactly the limit size and no more, so the recursive call takes the
        // query path below instead of splitting again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadImagesIntoMaps(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CachedImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the last, partly filled chunk; this is skipped when the key count was an exact
      // multiple of the limit.
      if (_tmpIndex > 0) {
        loadImagesIntoMaps(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `path`,`url`,`thumb_url`,`height`,`width`,`size`,`color`,`last_accessed`,`last_modified`,`letras_id` FROM `images` WHERE `path` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, comma separated, between the parentheses; for example, three
    // keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Binds the keys in key-set order starting at index 1; the order does not matter for IN.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This cursor is opened while the caller's cursor is still open and, when called from
    // findAlbumWithReferences, inside its transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "path");
      // A result without a path column cannot be matched to keys, so nothing is added.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes work because the SELECT above names its columns explicitly in this order;
      // changing that list means changing these values too.
      final int _cursorIndexOfPath = 0;
      final int _cursorIndexOfUrl = 1;
      final int _cursorIndexOfThumbUrl = 2;
      final int _cursorIndexOfHeight = 3;
      final int _cursorIndexOfWidth = 4;
      final int _cursorIndexOfSize = 5;
      final int _cursorIndexOfColor = 6;
      final int _cursorIndexOfLastAccessed = 7;
      final int _cursorIndexOfLastModified = 8;
      final int _cursorIndexOfLetrasId = 9;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Looks up the list by the returned path; an image row whose path is not in this map is
          // skipped.
          final ArrayList<CachedImage> _tmpRelation = map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CachedImage _item_1;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final long _tmpLastAccessed;
            _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final Integer _tmpLetrasId;
            if (_cursor.isNull(_cursorIndexOfLetrasId)) {
              _tmpLetrasId = null;
            } else {
              _tmpLetrasId = _cursor.getInt(_cursorIndexOfLetrasId);
            }
            _item_1 = new CachedImage(_tmpPath,_tmpUrl,_tmpThumbUrl,_tmpHeight,_tmpWidth,_tmpSize,_tmpColor,_tmpLastAccessed,_tmpLastModified,_tmpLetrasId);
            // Every image row with a matching path is appended, so duplicate paths in images give
            // several entries in one list, in cursor order, and all rows sharing that key see
            // them.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
