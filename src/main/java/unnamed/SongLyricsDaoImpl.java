/*
 * Stores, removes and reads song lyrics records in a Room database, and builds one record together
 * with its composers, lyrics entries and subtitled videos. Writes go through three entity adapters
 * (insert, delete by id, update by id) and one shared delete statement keyed on dns and url, all
 * created once in the constructor and reused on every call. findByDnsAndUrl reads the matching
 * song_lyrics row, collects its id into three keyed maps, and hands those maps to loadComposers,
 * loadLyrics and loadSubtitledVideos, which fill the lists in place. loadLyrics in turn calls
 * loadUsers and loadRevisers to attach a contributor and a list of revisers to each lyrics entry.
 * Each load helper splits more than 999 keys into batches and queries each batch separately.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.collection.LongSparseArray;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.fennenex.player.letras.backend.models.Lyrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SongLyricsDao by binding entity fields to SQL parameters and mapping cursor rows back
 * into SongLyrics, SongComposer, LyricsEntity, Contributor and SubtitledVideos objects.
 */
public final class SongLyricsDaoImpl implements SongLyricsDao {
    /**
     * The database every statement and query in this class runs against; each public method opens
     * and ends its own transaction on it.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the insert statement used by insert(); its bind order must match the column
     * list in its query one for one.
     */
    public final EntityInsertionAdapter<SongLyrics> __insertionAdapterOfSongLyrics;

    /**
     * Deletes a SongLyrics row by matching only its id; every other field of the passed entity is
     * ignored.
     */
    public final EntityDeletionOrUpdateAdapter<SongLyrics> __deletionAdapterOfSongLyrics;

    /**
     * Rewrites every column of the row whose id equals the entity's id, binding 21 parameters in
     * total.
     */
    public final EntityDeletionOrUpdateAdapter<SongLyrics> __updateAdapterOfSongLyrics;

    /**
     * Reusable compiled statement behind deleteByDnsAndUrl; callers must acquire it, bind both
     * parameters and release it when done.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByDnsAndUrl;

    /**
     * Turns the integer stored in the lyrics source column into a Lyrics.Source value while
     * loadLyrics maps rows.
     */
    public final EnumIdConverter __lyricsSourceConverter = new EnumIdConverter();

    /**
     * Creates the adapters and the shared statement once, so later calls reuse them instead of
     * rebuilding their SQL.
     */
    public SongLyricsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSongLyrics = new EntityInsertionAdapter<SongLyrics>(__db) {
            @Override
            public String createQuery() {
                // Lists 20 columns with 20 placeholders; OR IGNORE makes SQLite skip a row that
                // would break a constraint, such as a duplicate primary key, instead of raising an
                // error.
                return "INSERT OR IGNORE INTO `song_lyrics` (`id`,`dns`,`url`,`artist_id`,`artist_name`,`genre_id`,`genre_slug`,`copyright_strike`,`youtube_id`,`last_accessed`,`last_modified`,`icm_section_id`,`icm_section_thumb`,`icm_section_language`,`romanization_id`,`romanization_name`,`romanization_lyrics`,`meaning_en`,`meaning_es`,`meaning_pt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SongLyrics value) {
                // Parameters are numbered from 1 in the same order as the column list, so
                // parameter 1 is id, 2 is dns and 20 is meaning_pt.
                statement.bindLong(1, value.getId());
                // Nullable fields are checked one by one and bound as SQL NULL when absent,
                // because bindString and bindLong take only present values.
                if (value.getDns() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDns());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                if (value.getArtistId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getArtistId());
                }
                if (value.getArtistName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getArtistName());
                }
                if (value.getGenreId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getGenreId());
                }
                if (value.getGenreSlug() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getGenreSlug());
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                _tmp = value.isCopyrightStrike() ? 1 : 0;
                statement.bindLong(8, _tmp);
                if (value.getYoutubeId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getYoutubeId());
                }
                // lastAccessed and lastModified are primitive longs, so they are bound directly
                // with no null branch.
                statement.bindLong(10, value.getLastAccessed());
                statement.bindLong(11, value.getLastModified());
                if (value.getIcmSectionId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getIcmSectionId());
                }
                if (value.getIcmSectionThumb() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getIcmSectionThumb());
                }
                if (value.getIcmSectionLanguage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getIcmSectionLanguage());
                }
                if (value.getRomanizationId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getRomanizationId());
                }
                if (value.getRomanizationName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getRomanizationName());
                }
                if (value.getRomanizationLyrics() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getRomanizationLyrics());
                }
                final int _tmp_1;
                _tmp_1 = value.isMeaningEn() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isMeaningEs() ? 1 : 0;
                statement.bindLong(19, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isMeaningPt() ? 1 : 0;
                statement.bindLong(20, _tmp_3);
            }
        };
        this.__deletionAdapterOfSongLyrics = new EntityDeletionOrUpdateAdapter<SongLyrics>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key decides which row goes, so two entities with the same id
                // delete the same row.
                return "DELETE FROM `song_lyrics` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SongLyrics value) {
                // Binds the single placeholder in the WHERE clause.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfSongLyrics = new EntityDeletionOrUpdateAdapter<SongLyrics>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement; the 21st placeholder
                // is the WHERE id.
                return "UPDATE OR ABORT `song_lyrics` SET `id` = ?,`dns` = ?,`url` = ?,`artist_id` = ?,`artist_name` = ?,`genre_id` = ?,`genre_slug` = ?,`copyright_strike` = ?,`youtube_id` = ?,`last_accessed` = ?,`last_modified` = ?,`icm_section_id` = ?,`icm_section_thumb` = ?,`icm_section_language` = ?,`romanization_id` = ?,`romanization_name` = ?,`romanization_lyrics` = ?,`meaning_en` = ?,`meaning_es` = ?,`meaning_pt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SongLyrics value) {
                // Parameters 1 to 20 follow the same order as in the insert binding, so the SET
                // list and the column list stay aligned.
                statement.bindLong(1, value.getId());
                if (value.getDns() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDns());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                if (value.getArtistId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getArtistId());
                }
                if (value.getArtistName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getArtistName());
                }
                if (value.getGenreId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getGenreId());
                }
                if (value.getGenreSlug() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getGenreSlug());
                }
                final int _tmp;
                _tmp = value.isCopyrightStrike() ? 1 : 0;
                statement.bindLong(8, _tmp);
                if (value.getYoutubeId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getYoutubeId());
                }
                statement.bindLong(10, value.getLastAccessed());
                statement.bindLong(11, value.getLastModified());
                if (value.getIcmSectionId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getIcmSectionId());
                }
                if (value.getIcmSectionThumb() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getIcmSectionThumb());
                }
                if (value.getIcmSectionLanguage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getIcmSectionLanguage());
                }
                if (value.getRomanizationId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getRomanizationId());
                }
                if (value.getRomanizationName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getRomanizationName());
                }
                if (value.getRomanizationLyrics() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getRomanizationLyrics());
                }
                final int _tmp_1;
                _tmp_1 = value.isMeaningEn() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isMeaningEs() ? 1 : 0;
                statement.bindLong(19, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isMeaningPt() ? 1 : 0;
                statement.bindLong(20, _tmp_3);
                // The WHERE id is bound from the same getId call as the SET id, so the update
                // rewrites the row in place and never moves it to a new key.
                statement.bindLong(21, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByDnsAndUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The line breaks and indentation inside the SQL are whitespace that SQLite
                // ignores.
                final String _query = "\n"
                        + "            DELETE\n"
                        + "            FROM song_lyrics\n"
                        + "            WHERE dns = ?\n"
                        + "            AND url = ?\n"
                        + "        ";
                return _query;
            }
        };
    }

    /**
     * Reports that this DAO needs no converters supplied from outside, so the list is always
     * empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes every row whose dns and url both equal the arguments; with no match it changes
     * nothing and reports nothing.
     */
    @Override
    public void deleteByDnsAndUrl(String dns, String url) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, which must be handed back by the release call in
        // the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDnsAndUrl.acquire();
        int _argIndex = 1;
        // A null argument is bound as NULL, but dns = NULL is never true in SQL, so a null dns or
        // url deletes no rows.
        if (dns == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dns);
        }
        _argIndex = 2;
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        // The delete runs inside its own transaction, which is committed only if
        // executeUpdateDelete returns without throwing.
        __db.beginTransaction();
        try {
            // The count of deleted rows that this call returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ending the transaction and releasing the statement both sit in finally, so a failed
            // delete still rolls back and still returns the shared statement for the next call.
            __db.endTransaction();
            __preparedStmtOfDeleteByDnsAndUrl.release(_stmt);
        }
    }

    /**
     * Inserts one SongLyrics row inside its own transaction; an entity that clashes with an
     * existing key is skipped silently because of OR IGNORE.
     */
    @Override
    public void insert(SongLyrics songLyrics) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds every field through the insertion adapter and runs the statement once.
            __insertionAdapterOfSongLyrics.insert(songLyrics);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the first song_lyrics row matching dns and url, with composers, lyrics entries and
     * subtitled videos attached, or null when no row matches.
     */
    @Override
    public SongLyricsWithDetails findByDnsAndUrl(String dns, String url) {
        // SELECT * with no LIMIT can return several rows; only the first is turned into the
        // result, while the ids of all rows are used to load relations.
        final String _sql = "\n"
                + "        SELECT\n"
                + "        *\n"
                + "        FROM song_lyrics\n"
                + "        WHERE dns = ?\n"
                + "        AND url = ?\n"
                + "        ";
        // Borrows a query object sized for two parameters; it is released in the inner finally
        // once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in deleteByDnsAndUrl, a null argument is bound as NULL and matches no row.
        if (dns == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dns);
        }
        _argIndex = 2;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        // The main read and all the relation reads below run in one transaction, so they all see
        // the same state of the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The cursor stays open until the inner finally, because the relation maps are filled
            // before the result row is read.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Each of the three maps is keyed by song_lyrics id and holds the list that the
                // matching load helper will append to.
                final LongSparseArray<ArrayList<SongComposer>> ___collectionComposers_n_0 = new LongSparseArray<>();
                // getColumnIndexOrThrow fails at once if the result lacks a column, instead of
                // reading the wrong index later.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final LongSparseArray<ArrayList<ToolSelectionState>> ___collectionLyrics_n_0 = new LongSparseArray<>();
                final LongSparseArray<ArrayList<SubtitledVideos>> ___collectionSubtitledVideos_n_0 = new LongSparseArray<>();
                final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "dns");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
                final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
                final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
                final int _cursorIndexOfGenreSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_slug");
                final int _cursorIndexOfCopyrightStrike = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright_strike");
                final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_id");
                final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
                final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
                final int _cursorIndexOfIcmSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "icm_section_id");
                final int _cursorIndexOfIcmSectionThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "icm_section_thumb");
                final int _cursorIndexOfIcmSectionLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "icm_section_language");
                final int _cursorIndexOfRomanizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "romanization_id");
                final int _cursorIndexOfRomanizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "romanization_name");
                final int _cursorIndexOfRomanizationLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "romanization_lyrics");
                final int _cursorIndexOfMeaningEn = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning_en");
                final int _cursorIndexOfMeaningEs = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning_es");
                final int _cursorIndexOfMeaningPt = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning_pt");
                // First pass: registers every returned id in all three maps before any relation is
                // queried, so one IN query per table covers them all.
                while (_cursor.moveToNext()) {
                    // A row with a null id has no key to join on, so it gets no relation lists.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        // If two rows share an id, the second finds the existing list and reuses
                        // it, so each id is queried once.
                        ArrayList<SongComposer> _tmpRelation = ___collectionComposers_n_0.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new ArrayList<SongComposer>();
                            ___collectionComposers_n_0.put(_tmpKey, _tmpRelation);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<ToolSelectionState> _tmpRelation_1 = ___collectionLyrics_n_0.get(_tmpKey_1);
                        if (_tmpRelation_1 == null) {
                            _tmpRelation_1 = new ArrayList<ToolSelectionState>();
                            ___collectionLyrics_n_0.put(_tmpKey_1, _tmpRelation_1);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<SubtitledVideos> _tmpRelation_2 = ___collectionSubtitledVideos_n_0.get(_tmpKey_2);
                        if (_tmpRelation_2 == null) {
                            _tmpRelation_2 = new ArrayList<SubtitledVideos>();
                            ___collectionSubtitledVideos_n_0.put(_tmpKey_2, _tmpRelation_2);
                        }
                    }
                }
                // Puts the cursor back before the first row after the first pass has moved it past
                // the last row.
                _cursor.moveToPosition(-1);
                // The three loads are independent of each other, but all must finish before the
                // result is assembled, or its lists would still be empty.
                loadComposers(___collectionComposers_n_0);
                loadLyrics(___collectionLyrics_n_0);
                loadSubtitledVideos(___collectionSubtitledVideos_n_0);
                final SongLyricsWithDetails _result;
                // Reading only the first row means any further matches add their relations to the
                // maps but never reach the result.
                if (_cursor.moveToFirst()) {
                    final SongLyrics _tmpSongLyrics;
                    // A row with every column null has no song lyrics entity.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfArtistId) && _cursor.isNull(_cursorIndexOfArtistName) && _cursor.isNull(_cursorIndexOfGenreId) && _cursor.isNull(_cursorIndexOfGenreSlug) && _cursor.isNull(_cursorIndexOfCopyrightStrike) && _cursor.isNull(_cursorIndexOfYoutubeId) && _cursor.isNull(_cursorIndexOfLastAccessed) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfIcmSectionId) && _cursor.isNull(_cursorIndexOfIcmSectionThumb) && _cursor.isNull(_cursorIndexOfIcmSectionLanguage) && _cursor.isNull(_cursorIndexOfRomanizationId) && _cursor.isNull(_cursorIndexOfRomanizationName) && _cursor.isNull(_cursorIndexOfRomanizationLyrics) && _cursor.isNull(_cursorIndexOfMeaningEn) && _cursor.isNull(_cursorIndexOfMeaningEs) && _cursor.isNull(_cursorIndexOfMeaningPt)) {
                        _tmpSongLyrics = null;
                    } else {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpDns;
                        if (_cursor.isNull(_cursorIndexOfDns)) {
                            _tmpDns = null;
                        } else {
                            _tmpDns = _cursor.getString(_cursorIndexOfDns);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final Integer _tmpArtistId;
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
                        }
                        final String _tmpArtistName;
                        if (_cursor.isNull(_cursorIndexOfArtistName)) {
                            _tmpArtistName = null;
                        } else {
                            _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
                        }
                        final Integer _tmpGenreId;
                        if (_cursor.isNull(_cursorIndexOfGenreId)) {
                            _tmpGenreId = null;
                        } else {
                            _tmpGenreId = _cursor.getInt(_cursorIndexOfGenreId);
                        }
                        final String _tmpGenreSlug;
                        if (_cursor.isNull(_cursorIndexOfGenreSlug)) {
                            _tmpGenreSlug = null;
                        } else {
                            _tmpGenreSlug = _cursor.getString(_cursorIndexOfGenreSlug);
                        }
                        final boolean _tmpCopyrightStrike;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCopyrightStrike);
                        // Any nonzero stored value reads back as true, so 1 and 2 both give true
                        // and only 0 gives false.
                        _tmpCopyrightStrike = _tmp != 0;
                        final String _tmpYoutubeId;
                        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
                            _tmpYoutubeId = null;
                        } else {
                            _tmpYoutubeId = _cursor.getString(_cursorIndexOfYoutubeId);
                        }
                        final long _tmpLastAccessed;
                        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        final Integer _tmpIcmSectionId;
                        if (_cursor.isNull(_cursorIndexOfIcmSectionId)) {
                            _tmpIcmSectionId = null;
                        } else {
                            _tmpIcmSectionId = _cursor.getInt(_cursorIndexOfIcmSectionId);
                        }
                        final String _tmpIcmSectionThumb;
                        if (_cursor.isNull(_cursorIndexOfIcmSectionThumb)) {
                            _tmpIcmSectionThumb = null;
                        } else {
                            _tmpIcmSectionThumb = _cursor.getString(_cursorIndexOfIcmSectionThumb);
                        }
                        final String _tmpIcmSectionLanguage;
                        if (_cursor.isNull(_cursorIndexOfIcmSectionLanguage)) {
                            _tmpIcmSectionLanguage = null;
                        } else {
                            _tmpIcmSectionLanguage = _cursor.getString(_cursorIndexOfIcmSectionLanguage);
                        }
                        final Integer _tmpRomanizationId;
                        if (_cursor.isNull(_cursorIndexOfRomanizationId)) {
                            _tmpRomanizationId = null;
                        } else {
                            _tmpRomanizationId = _cursor.getInt(_cursorIndexOfRomanizationId);
                        }
                        final String _tmpRomanizationName;
                        if (_cursor.isNull(_cursorIndexOfRomanizationName)) {
                            _tmpRomanizationName = null;
                        } else {
                            _tmpRomanizationName = _cursor.getString(_cursorIndexOfRomanizationName);
                        }
                        final String _tmpRomanizationLyrics;
                        if (_cursor.isNull(_cursorIndexOfRomanizationLyrics)) {
                            _tmpRomanizationLyrics = null;
                        } else {
                            _tmpRomanizationLyrics = _cursor.getString(_cursorIndexOfRomanizationLyrics);
                        }
                        final boolean _tmpMeaningEn;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMeaningEn);
                        _tmpMeaningEn = _tmp_1 != 0;
                        final boolean _tmpMeaningEs;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMeaningEs);
                        _tmpMeaningEs = _tmp_2 != 0;
                        final boolean _tmpMeaningPt;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfMeaningPt);
                        _tmpMeaningPt = _tmp_3 != 0;
                        // Arguments are passed in column order from id to meaning_pt, and this
                        // order must match the SongLyrics constructor.
                        _tmpSongLyrics = new SongLyrics(_tmpId,_tmpDns,_tmpUrl,_tmpArtistId,_tmpArtistName,_tmpGenreId,_tmpGenreSlug,_tmpCopyrightStrike,_tmpYoutubeId,_tmpLastAccessed,_tmpLastModified,_tmpIcmSectionId,_tmpIcmSectionThumb,_tmpIcmSectionLanguage,_tmpRomanizationId,_tmpRomanizationName,_tmpRomanizationLyrics,_tmpMeaningEn,_tmpMeaningEs,_tmpMeaningPt);
                    }
                    ArrayList<SongComposer> _tmpComposersCollection;
                    // Looks up the list filled by loadComposers under this row's id; with a null
                    // id there is nothing to look up.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                        _tmpComposersCollection = ___collectionComposers_n_0.get(_tmpKey_3);
                    } else {
                        _tmpComposersCollection = null;
                    }
                    // Falls back to an empty list, so the result never carries a null composers
                    // list even when no key was found.
                    if (_tmpComposersCollection == null) {
                        _tmpComposersCollection = new ArrayList<SongComposer>();
                    }
                    ArrayList<ToolSelectionState> _tmpLyricsCollection;
                    // Same lookup for the lyrics entries built by loadLyrics.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        _tmpLyricsCollection = ___collectionLyrics_n_0.get(_tmpKey_4);
                    } else {
                        _tmpLyricsCollection = null;
                    }
                    if (_tmpLyricsCollection == null) {
                        _tmpLyricsCollection = new ArrayList<ToolSelectionState>();
                    }
                    ArrayList<SubtitledVideos> _tmpSubtitledVideosCollection;
                    // Same lookup for the subtitled videos built by loadSubtitledVideos.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                        _tmpSubtitledVideosCollection = ___collectionSubtitledVideos_n_0.get(_tmpKey_5);
                    } else {
                        _tmpSubtitledVideosCollection = null;
                    }
                    if (_tmpSubtitledVideosCollection == null) {
                        _tmpSubtitledVideosCollection = new ArrayList<SubtitledVideos>();
                    }
                    // The SongLyrics part may be null while the three lists are always set,
                    // possibly empty.
                    _result = new SongLyricsWithDetails();
                    _result.setSongLyrics(_tmpSongLyrics);
                    _result.setComposers(_tmpComposersCollection);
                    _result.setLyrics(_tmpLyricsCollection);
                    _result.setSubtitledVideos(_tmpSubtitledVideosCollection);
                } else {
                    // An empty cursor means no row matched dns and url, so the method returns null
                    // rather than an empty holder.
                    _result = null;
                }
                // Marks the transaction successful only after every read and mapping step has
                // finished without throwing.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the query released before the outer finally ends the
                // transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs on every path, so an exception anywhere above ends the transaction without
            // marking it successful.
            __db.endTransaction();
        }
    }

    /**
     * Fills each list in the map with the lyrics entries whose song_lyrics_id equals that list's
     * key, adding each entry's contributor and revisers; keys with no rows keep their lists empty.
     */
    public final void loadLyrics(final LongSparseArray<ArrayList<ToolSelectionState>> _map) {
        // With no keys there is nothing to ask for, and an IN () list with no placeholders is
        // avoided.
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Query in batches of at most 999 keys.
            LongSparseArray<ArrayList<ToolSelectionState>> _tmpInnerMap = new LongSparseArray<>(999);
            // Example: 2500 keys make batches of 999, 999 and 502, each sent through this same
            // method, whose size check now passes.
            final int _mapSize = _map.size();
            int _tmpIndex = 0;
            int _tmpCount = 0;
            while (_tmpIndex < _mapSize) {
                // The batch map holds the caller's own list objects, so whatever a batch adds
                // lands in the caller's lists with no copy back.
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                if (++_tmpCount == 999) {
                    loadLyrics(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpCount = 0;
                }
            }
            // Sends the last partial batch; when the size is an exact multiple of 999 it is
            // already sent and _tmpCount is 0.
            if (_tmpCount > 0) {
                loadLyrics(_tmpInnerMap);
            }
            // Returns here so the full map is never sent as one oversized IN list.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order in this SELECT fixes the hard-coded indexes 0 to 8 used below.
        _stringBuilder.append("SELECT `_id`,`song_lyrics_id`,`lang`,`name`,`lyrics`,`source`,`original`,`instrumental`,`contributor_id` FROM `lyrics` WHERE `song_lyrics_id` IN (");
        final int _inputSize = _map.size();
        // Appends one comma-separated placeholder per key, so 3 keys give ?,?,? inside the
        // parentheses.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Exactly one bound argument per key, because the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the map's own key order, parameter 1 onward, matching the placeholders one
        // for one.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // If the result has no song_lyrics_id column, rows cannot be matched to keys, so the
            // method returns and the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "song_lyrics_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions are fixed by the SELECT list, so they need no lookup by name.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSongLyricsId = 1;
            final int _cursorIndexOfLang = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfLyrics = 4;
            final int _cursorIndexOfSource = 5;
            final int _cursorIndexOfOriginal = 6;
            final int _cursorIndexOfInstrumental = 7;
            final int _cursorIndexOfContributorId = 8;
            // Collects contributor ids with null values as placeholders, which loadUsers replaces
            // with the matching users.
            final LongSparseArray<Contributor> _collectionContributor = new LongSparseArray<Contributor>();
            // Maps each lyrics entry _id to the list that loadRevisers will fill with that entry's
            // revisers.
            final LongSparseArray<ArrayList<Contributor>> _collectionRevisers = new LongSparseArray<ArrayList<Contributor>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                // A lyrics row with no contributor adds no key; several rows with the same
                // contributor share one key.
                if (!_cursor.isNull(_cursorIndexOfContributorId)) {
                    _tmpKey = _cursor.getLong(_cursorIndexOfContributorId);
                    _collectionContributor.put(_tmpKey, null);
                }
                final long _tmpKey_1;
                // Rows sharing an _id share one revisers list, so each _id is queried once.
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<Contributor> _tmpRevisersCollection = _collectionRevisers.get(_tmpKey_1);
                    if (_tmpRevisersCollection == null) {
                        _tmpRevisersCollection = new ArrayList<Contributor>();
                        _collectionRevisers.put(_tmpKey_1, _tmpRevisersCollection);
                    }
                }
            }
            // The second pass starts with moveToNext, so without this rewind it would begin past
            // the last row and add no entries at all.
            _cursor.moveToPosition(-1);
            // Users and revisers must be loaded before the second pass, which reads them from the
            // two maps.
            loadUsers(_collectionContributor);
            loadRevisers(_collectionRevisers);
            while (_cursor.moveToNext()) {
                // Second pass: builds one ToolSelectionState per row and appends it to the list
                // for its song_lyrics_id.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
                    // A key not in the map yields null and the row is skipped, so only rows for
                    // the requested ids are added.
                    final ArrayList<ToolSelectionState> _tmpItem = _map.get(_tmpKey_2);
                    if (_tmpItem != null) {
                        final LyricsEntity _tmpCategory;
                        // A row whose columns are all null gives a null category instead of an
                        // entity.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSongLyricsId) && _cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLyrics) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfOriginal) && _cursor.isNull(_cursorIndexOfInstrumental) && _cursor.isNull(_cursorIndexOfContributorId)) {
                            _tmpCategory = null;
                        } else {
                            final long _tmpId;
                            // _id is read as a long and song_lyrics_id as an int, matching the
                            // LyricsEntity constructor arguments.
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final int _tmpSongLyricsId;
                            _tmpSongLyricsId = _cursor.getInt(_cursorIndexOfSongLyricsId);
                            final String _tmpLang;
                            if (_cursor.isNull(_cursorIndexOfLang)) {
                                _tmpLang = null;
                            } else {
                                _tmpLang = _cursor.getString(_cursorIndexOfLang);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpLyrics;
                            if (_cursor.isNull(_cursorIndexOfLyrics)) {
                                _tmpLyrics = null;
                            } else {
                                _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
                            }
                            final Lyrics.Source _tmpSource;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfSource)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfSource);
                            }
                            // A null source column is passed to the converter as a null Integer.
                            _tmpSource = __lyricsSourceConverter.idToLyricsSource(_tmp);
                            // A null Source throws here, which stops the whole load and leaves the
                            // enclosing transaction unmarked, so it ends without success.
                            if (_tmpSource == null) {
                                throw new java.lang.IllegalStateException("Expected non-null com.fennenex.player.letras.backend.models.Lyrics.Source, but it was null.");
                            }
                            final boolean _tmpOriginal;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfOriginal);
                            // original and instrumental read back as true for any nonzero stored
                            // value.
                            _tmpOriginal = _tmp_1 != 0;
                            final boolean _tmpInstrumental;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfInstrumental);
                            _tmpInstrumental = _tmp_2 != 0;
                            final Integer _tmpContributorId;
                            if (_cursor.isNull(_cursorIndexOfContributorId)) {
                                _tmpContributorId = null;
                            } else {
                                _tmpContributorId = _cursor.getInt(_cursorIndexOfContributorId);
                            }
                            // Arguments follow the SELECT column order, from _id to
                            // contributor_id.
                            _tmpCategory = new LyricsEntity(_tmpId,_tmpSongLyricsId,_tmpLang,_tmpName,_tmpLyrics,_tmpSource,_tmpOriginal,_tmpInstrumental,_tmpContributorId);
                        }
                        final Contributor _tmpItem_1;
                        // Picks up the Contributor that loadUsers stored; if no user row matched,
                        // the placeholder is still null and so is the item.
                        if (!_cursor.isNull(_cursorIndexOfContributorId)) {
                            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfContributorId);
                            _tmpItem_1 = _collectionContributor.get(_tmpKey_3);
                        } else {
                            _tmpItem_1 = null;
                        }
                        final ArrayList<Contributor> _tmpItems;
                        final long _tmpKey_4;
                        // Picks up the revisers list for this entry's _id; the fallback below
                        // turns a missing list into an empty one.
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _tmpItems = _collectionRevisers.get(_tmpKey_4);
                        } else {
                            _tmpItems = null;
                        }
                        ArrayList<Contributor> _tmpItems_1 = _tmpItems;
                        if (_tmpItems_1 == null) {
                            _tmpItems_1 = new ArrayList<Contributor>();
                        }
                        // Each entry carries its LyricsEntity as category, its contributor as item
                        // and its revisers as items.
                        final ToolSelectionState _item_1 = new ToolSelectionState();
                        _item_1.setCategory(_tmpCategory);
                        _item_1.setItem(_tmpItem_1);
                        _item_1.setItems(_tmpItems_1);
                        // Entries are appended in cursor order, so the list follows the order in
                        // which the query returns rows.
                        _tmpItem.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends a SongComposer to the list for each song_lyrics_composers row whose song_lyrics_id
     * is a key in the map.
     */
    public final void loadComposers(final LongSparseArray<ArrayList<SongComposer>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Splits more than 999 keys into batches the same way as loadLyrics, sharing the caller's
        // lists.
        if (_map.size() > 999) {
            // Query in batches of at most 999 keys.
            LongSparseArray<ArrayList<SongComposer>> _tmpInnerMap = new LongSparseArray<>(999);
            final int _mapSize = _map.size();
            int _tmpIndex = 0;
            int _tmpCount = 0;
            while (_tmpIndex < _mapSize) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                if (++_tmpCount == 999) {
                    loadComposers(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpCount = 0;
                }
            }
            if (_tmpCount > 0) {
                loadComposers(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT order fixes indexes 0 to 2 used below.
        _stringBuilder.append("SELECT `song_lyrics_id`,`composer_id`,`composer_name` FROM `song_lyrics_composers` WHERE `song_lyrics_id` IN (");
        final int _inputSize = _map.size();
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
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "song_lyrics_id");
            // Without a song_lyrics_id column no row can be matched, so the lists stay empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfSongLyricsId = 0;
            final int _cursorIndexOfComposerId = 1;
            final int _cursorIndexOfComposerName = 2;
            // Every matching row is appended, so duplicate rows in the table give duplicate
            // composers in the list.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<SongComposer> _tmpRelation = _map.get(_tmpKey);
                    // Rows for ids outside this map are skipped.
                    if (_tmpRelation != null) {
                        final SongComposer _item_1;
                        final int _tmpSongLyricsId;
                        _tmpSongLyricsId = _cursor.getInt(_cursorIndexOfSongLyricsId);
                        final int _tmpComposerId;
                        _tmpComposerId = _cursor.getInt(_cursorIndexOfComposerId);
                        final String _tmpComposerName;
                        if (_cursor.isNull(_cursorIndexOfComposerName)) {
                            _tmpComposerName = null;
                        } else {
                            _tmpComposerName = _cursor.getString(_cursorIndexOfComposerName);
                        }
                        // Arguments follow the column order: song_lyrics_id, composer_id,
                        // composer_name.
                        _item_1 = new SongComposer(_tmpSongLyricsId,_tmpComposerId,_tmpComposerName);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends a SubtitledVideos item to the list for each subtitled_videos row whose
     * song_lyrics_id is a key in the map.
     */
    public final void loadSubtitledVideos(final LongSparseArray<ArrayList<SubtitledVideos>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Splits more than 999 keys into batches the same way as loadLyrics, sharing the caller's
        // lists.
        if (_map.size() > 999) {
            // Query in batches of at most 999 keys.
            LongSparseArray<ArrayList<SubtitledVideos>> _tmpInnerMap = new LongSparseArray<>(999);
            final int _mapSize = _map.size();
            int _tmpIndex = 0;
            int _tmpCount = 0;
            while (_tmpIndex < _mapSize) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                if (++_tmpCount == 999) {
                    loadSubtitledVideos(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpCount = 0;
                }
            }
            if (_tmpCount > 0) {
                loadSubtitledVideos(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only two columns are read, giving fixed indexes 0 and 1.
        _stringBuilder.append("SELECT `song_lyrics_id`,`youtube_id` FROM `subtitled_videos` WHERE `song_lyrics_id` IN (");
        final int _inputSize = _map.size();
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
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "song_lyrics_id");
            // Without a song_lyrics_id column no row can be matched, so the lists stay empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfSongLyricsId = 0;
            final int _cursorIndexOfYoutubeId = 1;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<SubtitledVideos> _tmpRelation = _map.get(_tmpKey);
                    // Rows for ids outside this map are skipped, and each matching row adds one
                    // item.
                    if (_tmpRelation != null) {
                        final SubtitledVideos _item_1;
                        final int _tmpSongLyricsId;
                        _tmpSongLyricsId = _cursor.getInt(_cursorIndexOfSongLyricsId);
                        final String _tmpYoutubeId;
                        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
                            _tmpYoutubeId = null;
                        } else {
                            _tmpYoutubeId = _cursor.getString(_cursorIndexOfYoutubeId);
                        }
                        // A null youtube_id is kept as null in the built item.
                        _item_1 = new SubtitledVideos(_tmpSongLyricsId,_tmpYoutubeId);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each null placeholder in the map with the Contributor read from the users row whose
     * id equals the key; keys with no user keep a null value.
     */
    public final void loadUsers(final LongSparseArray<Contributor> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Here each batch is a new map holding only keys, not shared objects, so its results must
        // be copied back into the caller's map.
        if (_map.size() > 999) {
            // Query in batches of at most 999 keys and copy each batch's results back.
            LongSparseArray<Contributor> _tmpInnerMap = new LongSparseArray<>(999);
            final int _mapSize = _map.size();
            int _tmpIndex = 0;
            int _tmpCount = 0;
            while (_tmpIndex < _mapSize) {
                // Only keys are copied into the batch; the values start as null and are filled by
                // the recursive call.
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), null);
                _tmpIndex++;
                if (++_tmpCount == 999) {
                    loadUsers(_tmpInnerMap);
                    // putAll writes the loaded contributors, and the nulls for missing users, back
                    // under the same keys in the caller's map.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpCount = 0;
                }
            }
            if (_tmpCount > 0) {
                loadUsers(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT order fixes indexes 0 to 3 used below.
        _stringBuilder.append("SELECT `id`,`nickname`,`avatar`,`subscribe_date` FROM `users` WHERE `id` IN (");
        final int _inputSize = _map.size();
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
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key here is the users id column itself, not a foreign key.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfNickname = 1;
            final int _cursorIndexOfAvatar = 2;
            final int _cursorIndexOfSubscribeDate = 3;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // containsKey is used instead of get because every requested key holds a null
                    // placeholder, so get could not tell a requested key from an absent one.
                    if (_map.containsKey(_tmpKey)) {
                        final Contributor _item_1;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }
                        final String _tmpSubscribeDate;
                        if (_cursor.isNull(_cursorIndexOfSubscribeDate)) {
                            _tmpSubscribeDate = null;
                        } else {
                            _tmpSubscribeDate = _cursor.getString(_cursorIndexOfSubscribeDate);
                        }
                        _item_1 = new Contributor(_tmpId,_tmpNickname,_tmpAvatar,_tmpSubscribeDate);
                        // Overwrites the placeholder; a second row with the same id would
                        // overwrite the first.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map, keyed by lyrics entry _id, with the users linked to that entry
     * through the lyrics_revisers table.
     */
    public final void loadRevisers(final LongSparseArray<ArrayList<Contributor>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Splits more than 999 keys into batches the same way as loadLyrics, sharing the caller's
        // lists.
        if (_map.size() > 999) {
            // Query in batches of at most 999 keys.
            LongSparseArray<ArrayList<Contributor>> _tmpInnerMap = new LongSparseArray<>(999);
            final int _mapSize = _map.size();
            int _tmpIndex = 0;
            int _tmpCount = 0;
            while (_tmpIndex < _mapSize) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                if (++_tmpCount == 999) {
                    loadRevisers(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpCount = 0;
                }
            }
            if (_tmpCount > 0) {
                loadRevisers(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The inner join keeps only junction rows whose user_id has a users row, so a link to a
        // missing user adds nothing.
        _stringBuilder.append("SELECT `users`.`id` AS `id`,`users`.`nickname` AS `nickname`,`users`.`avatar` AS `avatar`,`users`.`subscribe_date` AS `subscribe_date`,_junction.`lyrics_id` FROM `lyrics_revisers` AS _junction INNER JOIN `users` ON (_junction.`user_id` = `users`.`id`) WHERE _junction.`lyrics_id` IN (");
        final int _inputSize = _map.size();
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
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The junction's lyrics_id is the fifth selected column.
            final int _itemKeyIndex = 4;
            // Positions 0 to 3 are the aliased users columns, in the order of the SELECT.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfNickname = 1;
            final int _cursorIndexOfAvatar = 2;
            final int _cursorIndexOfSubscribeDate = 3;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows for lyrics ids outside this map are skipped.
                    final ArrayList<Contributor> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Contributor _item_1;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }
                        final String _tmpSubscribeDate;
                        if (_cursor.isNull(_cursorIndexOfSubscribeDate)) {
                            _tmpSubscribeDate = null;
                        } else {
                            _tmpSubscribeDate = _cursor.getString(_cursorIndexOfSubscribeDate);
                        }
                        _item_1 = new Contributor(_tmpId,_tmpNickname,_tmpAvatar,_tmpSubscribeDate);
                        // One Contributor is added per junction row, so a user linked twice to the
                        // same entry appears twice.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
