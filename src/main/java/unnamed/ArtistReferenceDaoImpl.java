/*
 * Reads and writes rows of letras_artists_references through Room, binding each query's parameters
 * by hand and building ArtistReference objects back from cursor rows. The detailed lookups scan
 * one cursor twice. The first pass collects the distinct head_image_path and thumb_path values as
 * keys of two ArrayMaps, the helper at the bottom fills each key's list from the images table, and
 * the second pass builds DetailedArtistReference objects from the rows and those lists. Writes go
 * through adapters and a shared delete statement that the constructor builds once.
 * findDetailedBySourceAndId, findByKey and every write wrap their work in a transaction, and that
 * transaction is marked successful only after the work completes.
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
import androidx.collection.ArrayMap;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.fennenex.player.letras.backend.models.media.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Maps ArtistReference rows in letras_artists_references. Source is stored as the integer from
 * EnumIdConverter.mediaSourceToId and read back with idToMediaSource. Rows are addressed by the
 * pair (source, source_id). Any lookup that binds a null argument matches nothing, since SQL `=
 * NULL` is never true.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtistReferenceDaoImpl implements ArtistReferenceDao {
  // Database that every query, adapter and transaction call in this class goes through.
  public final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that would break a table constraint is skipped without an
  // exception rather than replacing the stored row.
  public final EntityInsertionAdapter<ArtistReference> __insertionAdapterOfArtistReference;

  // Deletes the one row whose source and source_id equal those of the entity passed in.
  public final EntityDeletionOrUpdateAdapter<ArtistReference> __deletionAdapterOfArtistReference;

  // Uses UPDATE OR ABORT, so a constraint violation fails the statement. The key pair is bound
  // both as new values and as the WHERE match.
  public final EntityDeletionOrUpdateAdapter<ArtistReference> __updateAdapterOfArtistReference;

  // Pooled DELETE by (source, source_id), taken with acquire and given back with release on each
  // call to deleteBySourceAndId.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySource;

  // One converter instance is shared by every bind and every read of the source column, so ids
  // written and ids read always use the same mapping.
  public final EnumIdConverter __sourceConverter = new EnumIdConverter();

  // Builds the adapters and the shared statement once. Their SQL is fixed here and reused by every
  // later call.
  public ArtistReferenceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtistReference = new EntityInsertionAdapter<ArtistReference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `letras_artists_references` (`source`,`source_id`,`name`,`head_image_path`,`thumb_path`,`letras_dns`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtistReference value) {
        final Integer _tmp;
        // The source enum is stored as an integer id. If the converter returns null, SQL NULL is
        // bound instead.
        _tmp = __sourceConverter.mediaSourceToId(value.getSource());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // Each nullable text column binds NULL or its string, in the same order as the column list
        // in the INSERT.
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
        if (value.getHeadImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadImagePath());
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
      }
    };
    this.__deletionAdapterOfArtistReference = new EntityDeletionOrUpdateAdapter<ArtistReference>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key pair only. The other four fields of the entity do not affect which
        // row is deleted.
        return "DELETE FROM `letras_artists_references` WHERE `source` = ? AND `source_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtistReference value) {
        final Integer _tmp;
        _tmp = __sourceConverter.mediaSourceToId(value.getSource());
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
    this.__updateAdapterOfArtistReference = new EntityDeletionOrUpdateAdapter<ArtistReference>(__db) {
      @Override
      public String createQuery() {
        // Indices 1 to 6 bind the SET values and 7 to 8 bind the WHERE key. Both take the entity's
        // own source and source_id, so the key stays the same and only name, head_image_path,
        // thumb_path and letras_dns can change.
        return "UPDATE OR ABORT `letras_artists_references` SET `source` = ?,`source_id` = ?,`name` = ?,`head_image_path` = ?,`thumb_path` = ?,`letras_dns` = ? WHERE `source` = ? AND `source_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtistReference value) {
        final Integer _tmp;
        _tmp = __sourceConverter.mediaSourceToId(value.getSource());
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
        if (value.getHeadImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadImagePath());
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
        // The source is converted a second time for the WHERE clause. For an entity with source S
        // and id "42", S's integer goes to slots 1 and 7, and "42" goes to slots 2 and 8.
        final Integer _tmp_1;
        _tmp_1 = __sourceConverter.mediaSourceToId(value.getSource());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSourceId());
        }
      }
    };
    // Same DELETE as the deletion adapter, but bound from separate arguments so the caller needs
    // no entity to delete a row.
    this.__preparedStmtOfDeleteBySource = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM\n"
                + "        letras_artists_references\n"
                + "        WHERE source = ?\n"
                + "        AND source_id = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  // Returns the first row matching the key pair as a plain ArtistReference without images, or null
  // if no row matches. It reads without a transaction because it loads no related rows.
  @Override
  public ArtistReference findBySourceAndId(final Media.Source source, final String sourceId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM letras_artists_references\n"
            + "        WHERE source = ?\n"
            + "        AND source_id = ?\n"
            + "        ";
    // The argument count of 2 must equal the number of placeholders in _sql, or binding index 2
    // fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __sourceConverter.mediaSourceToId(source);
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
    // Room throws here if the call runs on a thread inside a suspending transaction. Blocking
    // queries must not run there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, so the row reads below do not depend on column
      // order in SELECT *.
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHeadImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      final ArtistReference _result;
      // Only the first row is read. An empty result yields null, not an exception.
      if (_cursor.moveToFirst()) {
        final Media.Source _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        // A NULL source column or an id the converter cannot map gives null here. Source is
        // required, so that row raises IllegalStateException instead of producing a partial
        // object.
        final Media.Source _tmp_2 = __sourceConverter.idToMediaSource(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
        } else {
          _tmpSource = _tmp_2;
        }
        final String _tmpSourceId;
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
        final String _tmpHeadImagePath;
        if (_cursor.isNull(_cursorIndexOfHeadImagePath)) {
          _tmpHeadImagePath = null;
        } else {
          _tmpHeadImagePath = _cursor.getString(_cursorIndexOfHeadImagePath);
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
        _result = new ArtistReference(_tmpSource,_tmpSourceId,_tmpName,_tmpHeadImagePath,_tmpThumbPath,_tmpLetrasDns);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one DetailedArtistReference per row with the given source, each with its head and
  // thumb image lists. The list is empty when nothing matches.
  @Override
  public List<DetailedArtistReference> findAllBySource(final Media.Source source) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM letras_artists_references\n"
            + "        WHERE source = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __sourceConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHeadImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
      // Key is an image path and the value is the list of images loaded for it. Rows sharing a
      // path share one entry, so each distinct path is queried once.
      final ArrayMap<String, ArrayList<CachedImage>> _collectionHeadImage = new ArrayMap<String, ArrayList<CachedImage>>();
      final ArrayMap<String, ArrayList<CachedImage>> _collectionThumbPath = new ArrayMap<String, ArrayList<CachedImage>>();
      // First pass: registers an empty list for each non-null head and thumb path, ready for the
      // helper to fill.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfHeadImagePath)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfHeadImagePath);
          ArrayList<CachedImage> _tmpRelation = _collectionHeadImage.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CachedImage>();
            _collectionHeadImage.put(_tmpKey, _tmpRelation);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfThumbPath);
          ArrayList<CachedImage> _tmpRelation_1 = _collectionThumbPath.get(_tmpKey_1);
          if (_tmpRelation_1 == null) {
            _tmpRelation_1 = new ArrayList<CachedImage>();
            _collectionThumbPath.put(_tmpKey_1, _tmpRelation_1);
          }
        }
      }
      // Rewinds to before the first row, so the moveToNext loop below starts again at row 0.
      _cursor.moveToPosition(-1);
      // Both maps must be filled before the second pass, which only looks lists up and never
      // queries.
      __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_collectionHeadImage);
      __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_collectionThumbPath);
      // Sized by the row count, because exactly one item is added per row.
      final List<DetailedArtistReference> _result = new ArrayList<DetailedArtistReference>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DetailedArtistReference _item;
        final ArtistReference _tmpArtistReference;
        // An all-NULL row gives a null reference instead of an object. Any row that has a source
        // goes to the else branch, where a missing source throws.
        if ( (_cursor.isNull(_cursorIndexOfSource)
                && _cursor.isNull(_cursorIndexOfSourceId)
                && _cursor.isNull(_cursorIndexOfName)
                && _cursor.isNull(_cursorIndexOfHeadImagePath)
                && _cursor.isNull(_cursorIndexOfThumbPath)
                && _cursor.isNull(_cursorIndexOfLetrasDns))) {
          _tmpArtistReference = null;
        } else {
          final Media.Source _tmpSource_1;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
          }
          final Media.Source _tmp_2 = __sourceConverter.idToMediaSource(_tmp_1);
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
          final String _tmpHeadImagePath_1;
          if (_cursor.isNull(_cursorIndexOfHeadImagePath)) {
            _tmpHeadImagePath_1 = null;
          } else {
            _tmpHeadImagePath_1 = _cursor.getString(_cursorIndexOfHeadImagePath);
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
          _tmpArtistReference = new ArtistReference(_tmpSource_1,_tmpSourceId_1,_tmpName_1,_tmpHeadImagePath_1,_tmpThumbPath_1,_tmpLetrasDns_1);
        }
        // The head images are the list stored under this row's head_image_path. Two rows with path
        // "p" get the same ArrayList instance holding every images row whose path is "p".
        final ArrayList<CachedImage> _tmpImagesCollection;
        if (!_cursor.isNull(_cursorIndexOfHeadImagePath)) {
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfHeadImagePath);
          _tmpImagesCollection = _collectionHeadImage.get(_tmpKey_2);
        } else {
          _tmpImagesCollection = null;
        }
        final ArrayList<CachedImage> _tmpHeadImage;
        if (_tmpImagesCollection != null) {
          _tmpHeadImage = _tmpImagesCollection;
        } else {
          // A NULL path gets a fresh empty list, so setHeadImages never receives null.
          _tmpHeadImage = new ArrayList<CachedImage>();
        }
        final ArrayList<CachedImage> _tmpImagesCollection_1;
        // The thumb_path value is matched against images.path, the same key column used for head
        // images.
        if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfThumbPath);
          _tmpImagesCollection_1 = _collectionThumbPath.get(_tmpKey_3);
        } else {
          _tmpImagesCollection_1 = null;
        }
        final ArrayList<CachedImage> _tmpThumbPath_2;
        if (_tmpImagesCollection_1 != null) {
          _tmpThumbPath_2 = _tmpImagesCollection_1;
        } else {
          _tmpThumbPath_2 = new ArrayList<CachedImage>();
        }
        _item = new DetailedArtistReference();
        _item.setArtistReference(_tmpArtistReference);
        _item.setHeadImages(_tmpHeadImage);
        _item.setThumbImages(_tmpThumbPath_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same two-pass relation loading as findAllBySource, but it builds only the first matching row
  // and returns null when no row matches.
  @Override
  public DetailedArtistReference findDetailedBySourceAndId(final Media.Source source,
      final String sourceId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM letras_artists_references\n"
            + "        WHERE source = ?\n"
            + "        AND source_id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __sourceConverter.mediaSourceToId(source);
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
    // The reference row and its image rows are read inside one transaction, so both reads see the
    // same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfHeadImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_path");
        final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
        final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
        final ArrayMap<String, ArrayList<CachedImage>> _collectionHeadImage = new ArrayMap<String, ArrayList<CachedImage>>();
        final ArrayMap<String, ArrayList<CachedImage>> _collectionThumbPath = new ArrayMap<String, ArrayList<CachedImage>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfHeadImagePath)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfHeadImagePath);
            ArrayList<CachedImage> _tmpRelation = _collectionHeadImage.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<CachedImage>();
              _collectionHeadImage.put(_tmpKey, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfThumbPath);
            ArrayList<CachedImage> _tmpRelation_1 = _collectionThumbPath.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<CachedImage>();
              _collectionThumbPath.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        // Keys were gathered from every matching row, but only the first row is turned into the
        // result below.
        _cursor.moveToPosition(-1);
        __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_collectionHeadImage);
        __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_collectionThumbPath);
        final DetailedArtistReference _result;
        if (_cursor.moveToFirst()) {
          final DetailedArtistReference _item;
          final ArtistReference _tmpArtistReference;
          if ( (_cursor.isNull(_cursorIndexOfSource)
                  && _cursor.isNull(_cursorIndexOfSourceId)
                  && _cursor.isNull(_cursorIndexOfName)
                  && _cursor.isNull(_cursorIndexOfHeadImagePath)
                  && _cursor.isNull(_cursorIndexOfThumbPath)
                  && _cursor.isNull(_cursorIndexOfLetrasDns))) {
            _tmpArtistReference = null;
          } else {
            final Media.Source _tmpSource_1;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
            }
            final Media.Source _tmp_2 = __sourceConverter.idToMediaSource(_tmp_1);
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
            final String _tmpHeadImagePath_1;
            if (_cursor.isNull(_cursorIndexOfHeadImagePath)) {
              _tmpHeadImagePath_1 = null;
            } else {
              _tmpHeadImagePath_1 = _cursor.getString(_cursorIndexOfHeadImagePath);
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
            _tmpArtistReference = new ArtistReference(_tmpSource_1,_tmpSourceId_1,_tmpName_1,_tmpHeadImagePath_1,_tmpThumbPath_1,_tmpLetrasDns_1);
          }
          final ArrayList<CachedImage> _tmpImagesCollection;
          if (!_cursor.isNull(_cursorIndexOfHeadImagePath)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfHeadImagePath);
            _tmpImagesCollection = _collectionHeadImage.get(_tmpKey_2);
          } else {
            _tmpImagesCollection = null;
          }
          final ArrayList<CachedImage> _tmpHeadImage;
          if (_tmpImagesCollection != null) {
            _tmpHeadImage = _tmpImagesCollection;
          } else {
            _tmpHeadImage = new ArrayList<CachedImage>();
          }
          final ArrayList<CachedImage> _tmpImagesCollection_1;
          if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfThumbPath);
            _tmpImagesCollection_1 = _collectionThumbPath.get(_tmpKey_3);
          } else {
            _tmpImagesCollection_1 = null;
          }
          final ArrayList<CachedImage> _tmpThumbPath_2;
          if (_tmpImagesCollection_1 != null) {
            _tmpThumbPath_2 = _tmpImagesCollection_1;
          } else {
            _tmpThumbPath_2 = new ArrayList<CachedImage>();
          }
          _item = new DetailedArtistReference();
          _item.setArtistReference(_tmpArtistReference);
          _item.setHeadImages(_tmpHeadImage);
          _item.setThumbImages(_tmpThumbPath_2);
          _result = _item;
        } else {
          _result = null;
        }
        // Marked successful only after the result is fully built. If any step above throws,
        // endTransaction rolls back instead of committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor, so the transaction always ends after
      // its reads are released.
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted: 1 for a matching key pair, or 0 when nothing matches or an
  // argument is null.
  @Override
  public int deleteBySourceAndId(final Media.Source source, final String sourceId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement from its pool. The release in the finally block below makes it
    // available to the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySource.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __sourceConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (sourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceId);
    }
    // The transaction begins after binding and is committed only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySource.release(_stmt);
    }
  }

  // Matches all four columns at once. A row whose name or letras_dns is NULL can never be returned
  // by this method, whatever is passed. Otherwise it builds the result exactly like
  // findDetailedBySourceAndId.
  @Override
  public DetailedArtistReference findByKey(final Media.Source source, final String id,
      final String name, final String letrasDns) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM letras_artists_references\n"
            + "        WHERE source = ?\n"
            + "        AND source_id = ?\n"
            + "        AND name = ?\n"
            + "        AND letras_dns = ?\n"
            + "        ";
    // Four placeholders, bound in the order source, id, name, letrasDns to match the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __sourceConverter.mediaSourceToId(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    if (letrasDns == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, letrasDns);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfHeadImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_path");
        final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
        final int _cursorIndexOfLetrasDns = CursorUtil.getColumnIndexOrThrow(_cursor, "letras_dns");
        final ArrayMap<String, ArrayList<CachedImage>> _collectionHeadImage = new ArrayMap<String, ArrayList<CachedImage>>();
        final ArrayMap<String, ArrayList<CachedImage>> _collectionThumbPath = new ArrayMap<String, ArrayList<CachedImage>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfHeadImagePath)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfHeadImagePath);
            ArrayList<CachedImage> _tmpRelation = _collectionHeadImage.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<CachedImage>();
              _collectionHeadImage.put(_tmpKey, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfThumbPath);
            ArrayList<CachedImage> _tmpRelation_1 = _collectionThumbPath.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<CachedImage>();
              _collectionThumbPath.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_collectionHeadImage);
        __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_collectionThumbPath);
        final DetailedArtistReference _result;
        // If several rows match all four columns, only the first is built into the result.
        if (_cursor.moveToFirst()) {
          final DetailedArtistReference _item;
          final ArtistReference _tmpArtistReference;
          if ( (_cursor.isNull(_cursorIndexOfSource)
                  && _cursor.isNull(_cursorIndexOfSourceId)
                  && _cursor.isNull(_cursorIndexOfName)
                  && _cursor.isNull(_cursorIndexOfHeadImagePath)
                  && _cursor.isNull(_cursorIndexOfThumbPath)
                  && _cursor.isNull(_cursorIndexOfLetrasDns))) {
            _tmpArtistReference = null;
          } else {
            final Media.Source _tmpSource_1;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
            }
            final Media.Source _tmp_2 = __sourceConverter.idToMediaSource(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.media.Media.Source, but it was null.");
            } else {
              _tmpSource_1 = _tmp_2;
            }
            final String _tmpSourceId;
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
            final String _tmpHeadImagePath;
            if (_cursor.isNull(_cursorIndexOfHeadImagePath)) {
              _tmpHeadImagePath = null;
            } else {
              _tmpHeadImagePath = _cursor.getString(_cursorIndexOfHeadImagePath);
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
            _tmpArtistReference = new ArtistReference(_tmpSource_1,_tmpSourceId,_tmpName,_tmpHeadImagePath,_tmpThumbPath,_tmpLetrasDns);
          }
          final ArrayList<CachedImage> _tmpImagesCollection;
          if (!_cursor.isNull(_cursorIndexOfHeadImagePath)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfHeadImagePath);
            _tmpImagesCollection = _collectionHeadImage.get(_tmpKey_2);
          } else {
            _tmpImagesCollection = null;
          }
          final ArrayList<CachedImage> _tmpHeadImage;
          if (_tmpImagesCollection != null) {
            _tmpHeadImage = _tmpImagesCollection;
          } else {
            _tmpHeadImage = new ArrayList<CachedImage>();
          }
          final ArrayList<CachedImage> _tmpImagesCollection_1;
          if (!_cursor.isNull(_cursorIndexOfThumbPath)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfThumbPath);
            _tmpImagesCollection_1 = _collectionThumbPath.get(_tmpKey_3);
          } else {
            _tmpImagesCollection_1 = null;
          }
          final ArrayList<CachedImage> _tmpThumbPath;
          if (_tmpImagesCollection_1 != null) {
            _tmpThumbPath = _tmpImagesCollection_1;
          } else {
            _tmpThumbPath = new ArrayList<CachedImage>();
          }
          _item = new DetailedArtistReference();
          _item.setArtistReference(_tmpArtistReference);
          _item.setHeadImages(_tmpHeadImage);
          _item.setThumbImages(_tmpThumbPath);
          _result = _item;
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

  // Rewrites the non-key columns of the row with the same key pair. If no row matches, nothing
  // changes and no error is raised. The affected-row count from handle is not returned.
  @Override
  public void update(final ArtistReference artistReference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArtistReference.handle(artistReference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Any insert that would break a table constraint is silently skipped because of OR IGNORE in the
  // adapter's SQL, so callers get no signal that the row was not stored.
  @Override
  public void insert(final ArtistReference artistReference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArtistReference.insert(artistReference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in _map with the images rows whose path equals that list's key. The lists are
  // changed in place, so callers read results from the map they passed in.
  public final void __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(
      @NonNull final ArrayMap<String, ArrayList<CachedImage>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to query. This also avoids building an empty IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // One bind parameter per key cannot exceed SQLite's limit, so larger maps are split. With 2100
    // keys and a limit of 999, three recursive calls handle 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<CachedImage>> _tmpInnerMap = new ArrayMap<String, ArrayList<CachedImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunks hold the same list objects as _map, so filling a chunk fills the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CachedImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, which is left over whenever the key count is not a multiple
      // of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipimagesAscomFennenexPlayerLetrasBackendModelsImagesCachedImage(_tmpInnerMap);
      }
      return;
    }
    // Builds one ? placeholder per key inside IN (...). For 3 keys the SQL ends in IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `path`,`url`,`thumb_url`,`height`,`width`,`size`,`color`,`last_accessed`,`last_modified`,`letras_id` FROM `images` WHERE `path` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in keySet iteration order, one per placeholder starting at index 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If no path column is found, the method returns and every list stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "path");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices follow the column order written in the SELECT above. Changing that list
      // means changing these numbers too.
      final int _cursorIndexOfPath = 0;
      final int _cursorIndexOfUrl = 1;
      final int _cursorIndexOfThumbPath = 2;
      final int _cursorIndexOfHeight = 3;
      final int _cursorIndexOfWidth = 4;
      final int _cursorIndexOfSize = 5;
      final int _cursorIndexOfColor = 6;
      final int _cursorIndexOfLastAccessed = 7;
      final int _cursorIndexOfLastModified = 8;
      final int _cursorIndexOfLetras = 9;
      while (_cursor.moveToNext()) {
        // Rows with a NULL path cannot be matched to a key and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CachedImage> _tmpRelation = _map.get(_tmpKey);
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
            if (_cursor.isNull(_cursorIndexOfThumbPath)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbPath);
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
            // last_accessed and last_modified are read as primitive longs without a null check,
            // unlike the nullable columns around them.
            final long _tmpLastAccessed;
            _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final Integer _tmpLetrasId;
            if (_cursor.isNull(_cursorIndexOfLetras)) {
              _tmpLetrasId = null;
            } else {
              _tmpLetrasId = _cursor.getInt(_cursorIndexOfLetras);
            }
            _item_1 = new CachedImage(_tmpPath,_tmpUrl,_tmpThumbUrl,_tmpHeight,_tmpWidth,_tmpSize,_tmpColor,_tmpLastAccessed,_tmpLastModified,_tmpLetrasId);
            // Every images row with a given path is appended to that path's list, so a list can
            // hold more than one image.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No converters need to be supplied from outside; EnumIdConverter is created by this class
  // itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
