/*
 * Provides the Room database behind sixteen SQLite tables holding song lyrics, songs, images,
 * artist and album references, playlists, users and contributed subtitles, and hands out one DAO
 * object for each data area. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks
 * build the schema on a new file, check an existing file against the expected layout, drop
 * everything for destructive migration, and switch foreign keys on at every open. Each DAO getter
 * builds its implementation on first use and passes in this database, so every DAO shares one open
 * helper, one transaction state and one invalidation tracker. clearAllTables empties all tables in
 * one transaction and then compacts the file. The same sixteen table names recur in
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker,
 * and a table added to one list needs adding to all five.
 */
package com.fennenex.player.letras.backend.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AlbumReferenceDao;
import unnamed.AlbumReferenceDaoImpl;
import unnamed.ArtistReferenceDao;
import unnamed.ArtistReferenceDaoImpl;
import unnamed.AudioSourceDao;
import unnamed.AudioSourceDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.CacheDao;
import unnamed.CacheDaoImpl;
import unnamed.ComposerLyricsDao;
import unnamed.ComposerLyricsDaoImpl;
import unnamed.ContribSubtitleDao;
import unnamed.ContribSubtitleDaoContract;
import unnamed.ContribVideoDao;
import unnamed.ContribVideoDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import unnamed.ImageDaoImpl;
import unnamed.ImageStore;
import androidx.room.InvalidationTracker;
import unnamed.LyricsMetadataDao;
import unnamed.LyricsMetadataDaoImpl;
import androidx.room.migration.Migration;
import unnamed.PlaylistCollectionDao;
import unnamed.PlaylistCollectionDaoImpl;
import unnamed.PlaylistDao;
import unnamed.PlaylistDaoImpl;
import androidx.room.RoomOpenHelper;
import unnamed.SongDao;
import unnamed.SongDaoImpl;
import unnamed.SongLyricsDao;
import unnamed.SongLyricsDaoImpl;
import unnamed.SongSubtitleDao;
import unnamed.SongSubtitleDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.SyncDao;
import unnamed.SyncDaoImpl;
import androidx.room.util.TableInfo;
import unnamed.UserDao;
import unnamed.UserDaoImpl;

/**
 * Concrete database class: it supplies the schema, the schema check, the table list and the DAO
 * instances, while the superclass it extends supplies the open helper, the transaction calls and
 * the mCallbacks and mDatabase fields read below. The sixteen volatile fields cache one DAO each
 * and stay null until their getter is first called.
 */
public final class LetrasDatabase_Impl extends LetrasDatabase {
  /**
   * Cached SongDaoImpl returned by getDao(). It is volatile so that a thread reading it outside
   * the lock in the getter sees either null or a fully built object, which the unlocked fast path
   * relies on.
   */
  public volatile SongDao songDao;

  /**
   * Cached UserDaoImpl; the getter that fills it is contributorDao(), not a method named after
   * users.
   */
  public volatile UserDao userDao;

  /**
   * Cached AudioSourceDaoImpl, filled and returned by audioSourcesMetadataDao().
   */
  public volatile AudioSourceDao audioSourceDao;

  public volatile CacheDao cacheDao;

  public volatile SongLyricsDao songLyricsDao;

  public volatile ComposerLyricsDao composerLyricsDao;

  public volatile SongSubtitleDao songSubtitleDao;

  /**
   * Cached LyricsMetadataDaoImpl, filled and returned by lyricsDao().
   */
  public volatile LyricsMetadataDao lyricsMetadataDao;

  /**
   * Cached PlaylistCollectionDaoImpl, filled and returned by playlistSongDao(), while
   * playlistDao() fills the separate playlistDao field below.
   */
  public volatile PlaylistCollectionDao playlistCollectionDao;

  public volatile PlaylistDao playlistDao;

  public volatile SyncDao syncDao;

  public volatile ArtistReferenceDao artistReferenceDao;

  /**
   * Cached AlbumReferenceDaoImpl, filled and returned by getLetrasAlbumReferencesDao().
   */
  public volatile AlbumReferenceDao albumReferenceDao;

  /**
   * Holds an ImageDaoImpl under the ImageStore type, filled by getImageStore().
   */
  public volatile ImageStore imageStore;

  public volatile ContribVideoDao contribVideoDao;

  /**
   * Holds a ContribSubtitleDao instance typed as ContribSubtitleDaoContract, filled by
   * getContribSubtitleDao().
   */
  public volatile ContribSubtitleDaoContract contribSubtitleDao;

  /**
   * Room calls this once while setting up the database. It only builds the helper; the file is not
   * opened and none of the delegate callbacks run until a connection is first requested, for
   * example through getWritableDatabase in clearAllTables.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 28. RoomOpenHelper compares it with the version stored
    // in the file to choose between creating the schema, running migrations, or, with no migration
    // path and destructive fallback allowed, calling dropAllTables and then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(28) {
      // Runs for a new file inside the helper's creation transaction, so a failure part way
      // through leaves no half-built schema. Tables may be created before the tables they
      // reference, as lyrics refers to users, because SQLite checks foreign key targets only when
      // rows are written, not when tables are declared.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `song_lyrics` (`id` INTEGER NOT NULL, `dns` TEXT NOT NULL, `url` TEXT NOT NULL, `artist_id` INTEGER, `artist_name` TEXT NOT NULL, `genre_id` INTEGER, `genre_slug` TEXT, `copyright_strike` INTEGER NOT NULL, `youtube_id` TEXT, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `icm_section_id` INTEGER, `icm_section_thumb` TEXT, `icm_section_language` TEXT, `romanization_id` INTEGER, `romanization_name` TEXT, `romanization_lyrics` TEXT, `meaning_en` INTEGER NOT NULL, `meaning_es` INTEGER NOT NULL, `meaning_pt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The unique index allows only one song_lyrics row per (dns, url) pair; a second row with
        // the same pair but a different id breaks the constraint.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_song_lyrics_dns_url` ON `song_lyrics` (`dns`, `url`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lyrics` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_lyrics_id` INTEGER NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `lyrics` TEXT, `source` INTEGER NOT NULL, `original` INTEGER NOT NULL, `instrumental` INTEGER NOT NULL, `contributor_id` INTEGER, FOREIGN KEY(`song_lyrics_id`) REFERENCES `song_lyrics`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contributor_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Indexes on both child key columns let the cascade from song_lyrics and the SET NULL from
        // users find matching lyrics rows without scanning the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lyrics_song_lyrics_id` ON `lyrics` (`song_lyrics_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lyrics_contributor_id` ON `lyrics` (`contributor_id`)");
        // Composer rows are keyed by (song_lyrics_id, composer_id), so a composer appears at most
        // once per song; there is no foreign key, so deleting a song_lyrics row leaves its
        // composer rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `song_lyrics_composers` (`song_lyrics_id` INTEGER NOT NULL, `composer_id` INTEGER NOT NULL, `composer_name` TEXT NOT NULL, PRIMARY KEY(`song_lyrics_id`, `composer_id`))");
        // Images are keyed by their path text. Both reference tables below point at this column,
        // so deleting an image row cascades into any reference that names its path.
        db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`path` TEXT NOT NULL, `url` TEXT, `thumb_url` TEXT, `height` INTEGER, `width` INTEGER, `size` INTEGER, `color` INTEGER, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `letras_id` INTEGER, PRIMARY KEY(`path`))");
        // Either image column may name a path; deleting the image it names deletes the whole
        // artist reference row, not just that column. A NULL path is never checked against images,
        // since SQLite skips a foreign key whose child column is NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `letras_artists_references` (`source` INTEGER NOT NULL, `source_id` TEXT NOT NULL, `name` TEXT, `head_image_path` TEXT, `thumb_path` TEXT, `letras_dns` TEXT, PRIMARY KEY(`source`, `source_id`), FOREIGN KEY(`head_image_path`) REFERENCES `images`(`path`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`thumb_path`) REFERENCES `images`(`path`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_letras_artists_references_head_image_path` ON `letras_artists_references` (`head_image_path`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_letras_artists_references_thumb_path` ON `letras_artists_references` (`thumb_path`)");
        // Only image_path is a foreign key here; thumb_path is plain text, so deleting the
        // thumbnail's image row leaves the album reference holding that path.
        db.execSQL("CREATE TABLE IF NOT EXISTS `letras_albums_references` (`source` INTEGER NOT NULL, `source_id` TEXT NOT NULL, `name` TEXT, `image_path` TEXT, `thumb_path` TEXT, `letras_dns` TEXT, `letras_url` TEXT, PRIMARY KEY(`source`, `source_id`), FOREIGN KEY(`image_path`) REFERENCES `images`(`path`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_letras_albums_references_image_path` ON `letras_albums_references` (`image_path`)");
        // songs is keyed by (source, source_id). artist_source_id and album_source_id are plain
        // columns with no foreign key to the reference tables, so nothing keeps them pointing at
        // existing rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `songs` (`source` INTEGER NOT NULL, `source_id` TEXT NOT NULL, `artist_source_id` TEXT, `artist_name` TEXT, `album_source_id` TEXT, `letras_dns` TEXT, `letras_url` TEXT, `name` TEXT, `instrumental` INTEGER NOT NULL, `hits` INTEGER NOT NULL, `youtube_id` TEXT, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `package_name` TEXT, PRIMARY KEY(`source`, `source_id`))");
        // AUTOINCREMENT on _id means SQLite never hands a deleted playlist id out again for this
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `subtitle` TEXT, `color` INTEGER, `type` INTEGER NOT NULL, `letras_id` INTEGER, `created_at` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL)");
        // Links playlists to songs with a position; deleting the playlist or the song removes the
        // link. The song key is listed as (song_source_id, song_source) to line up with
        // songs(source_id, source), and a row with NULL song_source_id is not checked against
        // songs. Nothing makes position unique, so two rows may share one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists_songs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER NOT NULL, `song_source` INTEGER NOT NULL, `song_source_id` TEXT, `position` INTEGER NOT NULL, FOREIGN KEY(`playlist_id`) REFERENCES `playlists`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`song_source_id`, `song_source`) REFERENCES `songs`(`source_id`, `source`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Both child keys are indexed so a cascade from playlists or from songs can find the
        // linked rows without a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlists_songs_playlist_id` ON `playlists_songs` (`playlist_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlists_songs_song_source_id_song_source` ON `playlists_songs` (`song_source_id`, `song_source`)");
        // Pairs a song_lyrics id with a video id; the composite key refuses a duplicate pair, and
        // with no foreign key rows outlive the song_lyrics row they name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subtitled_videos` (`song_lyrics_id` INTEGER NOT NULL, `youtube_id` TEXT NOT NULL, PRIMARY KEY(`song_lyrics_id`, `youtube_id`))");
        // The key allows one row per (audio_source, letras_dns, letras_url) triple, each pointing
        // at a single songs row through (song_source, song_source_id) in the same order as the
        // songs key; deleting that song removes the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_sources_main_versions` (`audio_source` INTEGER NOT NULL, `letras_dns` TEXT NOT NULL, `letras_url` TEXT NOT NULL, `song_source` INTEGER NOT NULL, `song_source_id` TEXT NOT NULL, PRIMARY KEY(`audio_source`, `letras_dns`, `letras_url`), FOREIGN KEY(`song_source`, `song_source_id`) REFERENCES `songs`(`source`, `source_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Contributed subtitles get an AUTOINCREMENT _id; song_id and user_id carry no foreign
        // keys, and status and submission_time may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contrib_videos_subtitles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subtitle_id` INTEGER, `video_url` TEXT NOT NULL, `song_id` INTEGER NOT NULL, `lang` TEXT NOT NULL, `user_id` INTEGER, `status` TEXT, `submission_time` INTEGER)");
        // All three indexed columns are NOT NULL, so this unique index admits exactly one row per
        // (video_url, song_id, lang); a second row for the same video, song and lang is refused.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contrib_videos_subtitles_video_url_song_id_lang` ON `contrib_videos_subtitles` (`video_url`, `song_id`, `lang`)");
        // Subtitle lines belong to one contributed subtitle by its _id and are deleted with it;
        // start_time and end_time may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contrib_videos_subtitles_lines` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contrib_video_subtitle_id` INTEGER NOT NULL, `line_position` INTEGER NOT NULL, `line_text` TEXT NOT NULL, `start_time` INTEGER, `end_time` INTEGER, FOREIGN KEY(`contrib_video_subtitle_id`) REFERENCES `contrib_videos_subtitles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each line_position occurs at most once per subtitle. SQLite checks this row by row, so
        // an UPDATE that shifts positions up by one can collide with a line not yet moved.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contrib_videos_subtitles_lines_contrib_video_subtitle_id_line_position` ON `contrib_videos_subtitles_lines` (`contrib_video_subtitle_id`, `line_position`)");
        // users is keyed by the id the writer supplies; lyrics.contributor_id refers to it with
        // SET NULL on delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT, `subscribe_date` TEXT, PRIMARY KEY(`id`))");
        // The key spans all three columns, so one user and song may appear twice, once for each
        // reviser value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_subtitles_contributions` (`user_id` INTEGER NOT NULL, `song_lyrics_id` INTEGER NOT NULL, `reviser` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `song_lyrics_id`, `reviser`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_subtitles_contributions_user_id` ON `user_subtitles_contributions` (`user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_subtitles_contributions_song_lyrics_id` ON `user_subtitles_contributions` (`song_lyrics_id`)");
        // One row per (user_id, lyrics_id) pair; neither column has a foreign key, so rows remain
        // after the user or lyrics they name are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lyrics_revisers` (`user_id` INTEGER NOT NULL, `lyrics_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `lyrics_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lyrics_revisers_user_id` ON `lyrics_revisers` (`user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lyrics_revisers_lyrics_id` ON `lyrics_revisers` (`lyrics_id`)");
        // room_master_table holds the identity hash that RoomOpenHelper reads on every open to
        // confirm the file was built for this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first string passed to RoomOpenHelper after the delegate;
        // OR REPLACE keeps a single row under its fixed id even if this runs twice.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd39c0e98c3ad1b51d4d8f8a8fdcce21')");
      }

      // Used by destructive fallback: it drops all sixteen tables, then tells every registered
      // callback through onDestructiveMigration, after which the helper rebuilds the empty schema
      // with createAllTables. All stored data is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `song_lyrics`");
        db.execSQL("DROP TABLE IF EXISTS `lyrics`");
        db.execSQL("DROP TABLE IF EXISTS `song_lyrics_composers`");
        db.execSQL("DROP TABLE IF EXISTS `images`");
        db.execSQL("DROP TABLE IF EXISTS `letras_artists_references`");
        db.execSQL("DROP TABLE IF EXISTS `letras_albums_references`");
        db.execSQL("DROP TABLE IF EXISTS `songs`");
        db.execSQL("DROP TABLE IF EXISTS `playlists`");
        db.execSQL("DROP TABLE IF EXISTS `playlists_songs`");
        db.execSQL("DROP TABLE IF EXISTS `subtitled_videos`");
        db.execSQL("DROP TABLE IF EXISTS `audio_sources_main_versions`");
        db.execSQL("DROP TABLE IF EXISTS `contrib_videos_subtitles`");
        db.execSQL("DROP TABLE IF EXISTS `contrib_videos_subtitles_lines`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `user_subtitles_contributions`");
        db.execSQL("DROP TABLE IF EXISTS `lyrics_revisers`");
        // mCallbacks may be null when no callbacks are registered, so each loop here and below is
        // guarded; callbacks run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks see the finished schema
      // and can seed rows into it.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and after the identity check, so the
      // schema is final by the time these steps run.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first so the superclass holds the live connection before the tracker
        // and callbacks start using it.
        mDatabase = db;
        // SQLite starts each connection with foreign keys off; without this every CASCADE and SET
        // NULL declared in createAllTables would be ignored and orphaned rows would stay.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker's bookkeeping on this connection, so writes to the
        // tables listed in createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations; the schema needs no preparation at that point.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after all migrations and removes any full-text-search sync triggers left in the file,
      // before validation checks the result.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares every table with its expected layout and reports the first mismatch.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns for song_lyrics. TableInfo.Column takes name, declared type, NOT NULL
        // flag, 1-based primary key position (0 when outside the key), default value and origin;
        // for example id is INTEGER, NOT NULL, key position 1, the only key column.
        final HashMap<String, TableInfo.Column> _columnsSongLyrics = new HashMap<String, TableInfo.Column>(20);
        _columnsSongLyrics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("dns", new TableInfo.Column("dns", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default values are null throughout, matching CREATE statements that declare no DEFAULT
        // clause; adding one to a table means giving the same default here.
        _columnsSongLyrics.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("genre_slug", new TableInfo.Column("genre_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("copyright_strike", new TableInfo.Column("copyright_strike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("youtube_id", new TableInfo.Column("youtube_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("icm_section_id", new TableInfo.Column("icm_section_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("icm_section_thumb", new TableInfo.Column("icm_section_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("icm_section_language", new TableInfo.Column("icm_section_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("romanization_id", new TableInfo.Column("romanization_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("romanization_name", new TableInfo.Column("romanization_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("romanization_lyrics", new TableInfo.Column("romanization_lyrics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("meaning_en", new TableInfo.Column("meaning_en", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("meaning_es", new TableInfo.Column("meaning_es", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyrics.put("meaning_pt", new TableInfo.Column("meaning_pt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the file's song_lyrics must have no foreign keys at all; an extra one
        // in the file fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongLyrics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongLyrics = new HashSet<TableInfo.Index>(1);
        // Index takes name, unique flag, columns and one sort order per column; the column order
        // counts, so (url, dns) would not match the (dns, url) index.
        _indicesSongLyrics.add(new TableInfo.Index("index_song_lyrics_dns_url", true, Arrays.asList("dns", "url"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSongLyrics = new TableInfo("song_lyrics", _columnsSongLyrics, _foreignKeysSongLyrics, _indicesSongLyrics);
        // TableInfo.read loads the actual columns, foreign keys and indices of the table from the
        // open file; a table absent from the file reads with no columns and fails the comparison.
        final TableInfo _existingSongLyrics = TableInfo.read(db, "song_lyrics");
        // The first table that differs ends validation and later tables are not checked, so one
        // mismatch can hide others.
        if (! _infoSongLyrics.equals(_existingSongLyrics)) {
          // The message names the table and its entity class and prints the expected layout next
          // to the one found, which the helper reports as the error when opening fails.
          return new RoomOpenHelper.ValidationResult(false, "song_lyrics(com.fennenex.player.letras.backend.database.table.SongLyrics).\n"
                  + " Expected:\n" + _infoSongLyrics + "\n"
                  + " Found:\n" + _existingSongLyrics);
        }
        // lyrics expects nine columns, with _id as its only key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsLyrics = new HashMap<String, TableInfo.Column>(9);
        _columnsLyrics.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("song_lyrics_id", new TableInfo.Column("song_lyrics_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("original", new TableInfo.Column("original", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("instrumental", new TableInfo.Column("instrumental", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyrics.put("contributor_id", new TableInfo.Column("contributor_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLyrics = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, then
        // child and parent columns; this entry reads lyrics.song_lyrics_id to song_lyrics.id,
        // CASCADE on delete, NO ACTION on update.
        _foreignKeysLyrics.add(new TableInfo.ForeignKey("song_lyrics", "CASCADE", "NO ACTION", Arrays.asList("song_lyrics_id"), Arrays.asList("id")));
        _foreignKeysLyrics.add(new TableInfo.ForeignKey("users", "SET NULL", "NO ACTION", Arrays.asList("contributor_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLyrics = new HashSet<TableInfo.Index>(2);
        _indicesLyrics.add(new TableInfo.Index("index_lyrics_song_lyrics_id", false, Arrays.asList("song_lyrics_id"), Arrays.asList("ASC")));
        _indicesLyrics.add(new TableInfo.Index("index_lyrics_contributor_id", false, Arrays.asList("contributor_id"), Arrays.asList("ASC")));
        final TableInfo _infoLyrics = new TableInfo("lyrics", _columnsLyrics, _foreignKeysLyrics, _indicesLyrics);
        final TableInfo _existingLyrics = TableInfo.read(db, "lyrics");
        if (! _infoLyrics.equals(_existingLyrics)) {
          return new RoomOpenHelper.ValidationResult(false, "lyrics(com.fennenex.player.letras.backend.database.table.Lyrics).\n"
                  + " Expected:\n" + _infoLyrics + "\n"
                  + " Found:\n" + _existingLyrics);
        }
        final HashMap<String, TableInfo.Column> _columnsSongLyricsComposers = new HashMap<String, TableInfo.Column>(3);
        _columnsSongLyricsComposers.put("song_lyrics_id", new TableInfo.Column("song_lyrics_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // composer_id is key position 2 after song_lyrics_id at 1, following PRIMARY
        // KEY(song_lyrics_id, composer_id); swapping the numbers would fail against a file built
        // by createAllTables.
        _columnsSongLyricsComposers.put("composer_id", new TableInfo.Column("composer_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongLyricsComposers.put("composer_name", new TableInfo.Column("composer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongLyricsComposers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongLyricsComposers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongLyricsComposers = new TableInfo("song_lyrics_composers", _columnsSongLyricsComposers, _foreignKeysSongLyricsComposers, _indicesSongLyricsComposers);
        final TableInfo _existingSongLyricsComposers = TableInfo.read(db, "song_lyrics_composers");
        if (! _infoSongLyricsComposers.equals(_existingSongLyricsComposers)) {
          return new RoomOpenHelper.ValidationResult(false, "song_lyrics_composers(com.fennenex.player.letras.backend.database.table.SongLyricsComposers).\n"
                  + " Expected:\n" + _infoSongLyricsComposers + "\n"
                  + " Found:\n" + _existingSongLyricsComposers);
        }
        // images expects ten columns and neither foreign keys nor indices of its own; the
        // references to it live on the two reference tables.
        final HashMap<String, TableInfo.Column> _columnsImages = new HashMap<String, TableInfo.Column>(10);
        _columnsImages.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("letras_id", new TableInfo.Column("letras_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImages = new TableInfo("images", _columnsImages, _foreignKeysImages, _indicesImages);
        final TableInfo _existingImages = TableInfo.read(db, "images");
        if (! _infoImages.equals(_existingImages)) {
          return new RoomOpenHelper.ValidationResult(false, "images(com.fennenex.player.letras.backend.database.table.Images).\n"
                  + " Expected:\n" + _infoImages + "\n"
                  + " Found:\n" + _existingImages);
        }
        final HashMap<String, TableInfo.Column> _columnsLetrasArtistsReferences = new HashMap<String, TableInfo.Column>(6);
        _columnsLetrasArtistsReferences.put("source", new TableInfo.Column("source", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasArtistsReferences.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasArtistsReferences.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasArtistsReferences.put("head_image_path", new TableInfo.Column("head_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasArtistsReferences.put("thumb_path", new TableInfo.Column("thumb_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasArtistsReferences.put("letras_dns", new TableInfo.Column("letras_dns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetrasArtistsReferences = new HashSet<TableInfo.ForeignKey>(2);
        // Both image foreign keys must be present; the sets compare as a whole, so a file holding
        // only one of them fails.
        _foreignKeysLetrasArtistsReferences.add(new TableInfo.ForeignKey("images", "CASCADE", "NO ACTION", Arrays.asList("head_image_path"), Arrays.asList("path")));
        _foreignKeysLetrasArtistsReferences.add(new TableInfo.ForeignKey("images", "CASCADE", "NO ACTION", Arrays.asList("thumb_path"), Arrays.asList("path")));
        final HashSet<TableInfo.Index> _indicesLetrasArtistsReferences = new HashSet<TableInfo.Index>(2);
        _indicesLetrasArtistsReferences.add(new TableInfo.Index("index_letras_artists_references_head_image_path", false, Arrays.asList("head_image_path"), Arrays.asList("ASC")));
        _indicesLetrasArtistsReferences.add(new TableInfo.Index("index_letras_artists_references_thumb_path", false, Arrays.asList("thumb_path"), Arrays.asList("ASC")));
        final TableInfo _infoLetrasArtistsReferences = new TableInfo("letras_artists_references", _columnsLetrasArtistsReferences, _foreignKeysLetrasArtistsReferences, _indicesLetrasArtistsReferences);
        final TableInfo _existingLetrasArtistsReferences = TableInfo.read(db, "letras_artists_references");
        if (! _infoLetrasArtistsReferences.equals(_existingLetrasArtistsReferences)) {
          return new RoomOpenHelper.ValidationResult(false, "letras_artists_references(com.fennenex.player.letras.backend.database.table.LetrasArtistsReferences).\n"
                  + " Expected:\n" + _infoLetrasArtistsReferences + "\n"
                  + " Found:\n" + _existingLetrasArtistsReferences);
        }
        final HashMap<String, TableInfo.Column> _columnsLetrasAlbumsReferences = new HashMap<String, TableInfo.Column>(7);
        _columnsLetrasAlbumsReferences.put("source", new TableInfo.Column("source", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasAlbumsReferences.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasAlbumsReferences.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasAlbumsReferences.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasAlbumsReferences.put("thumb_path", new TableInfo.Column("thumb_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasAlbumsReferences.put("letras_dns", new TableInfo.Column("letras_dns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLetrasAlbumsReferences.put("letras_url", new TableInfo.Column("letras_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetrasAlbumsReferences = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLetrasAlbumsReferences.add(new TableInfo.ForeignKey("images", "CASCADE", "NO ACTION", Arrays.asList("image_path"), Arrays.asList("path")));
        final HashSet<TableInfo.Index> _indicesLetrasAlbumsReferences = new HashSet<TableInfo.Index>(1);
        // Only image_path is indexed, matching the single foreign key on this table.
        _indicesLetrasAlbumsReferences.add(new TableInfo.Index("index_letras_albums_references_image_path", false, Arrays.asList("image_path"), Arrays.asList("ASC")));
        final TableInfo _infoLetrasAlbumsReferences = new TableInfo("letras_albums_references", _columnsLetrasAlbumsReferences, _foreignKeysLetrasAlbumsReferences, _indicesLetrasAlbumsReferences);
        final TableInfo _existingLetrasAlbumsReferences = TableInfo.read(db, "letras_albums_references");
        if (! _infoLetrasAlbumsReferences.equals(_existingLetrasAlbumsReferences)) {
          return new RoomOpenHelper.ValidationResult(false, "letras_albums_references(com.fennenex.player.letras.backend.database.table.LetrasAlbumsReferences).\n"
                  + " Expected:\n" + _infoLetrasAlbumsReferences + "\n"
                  + " Found:\n" + _existingLetrasAlbumsReferences);
        }
        // songs uses source and source_id as key positions 1 and 2; every other column is 0.
        final HashMap<String, TableInfo.Column> _columnsSongs = new HashMap<String, TableInfo.Column>(14);
        _columnsSongs.put("source", new TableInfo.Column("source", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("artist_source_id", new TableInfo.Column("artist_source_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("artist_name", new TableInfo.Column("artist_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("album_source_id", new TableInfo.Column("album_source_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("letras_dns", new TableInfo.Column("letras_dns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("letras_url", new TableInfo.Column("letras_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("instrumental", new TableInfo.Column("instrumental", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("hits", new TableInfo.Column("hits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("youtube_id", new TableInfo.Column("youtube_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongs.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongs = new TableInfo("songs", _columnsSongs, _foreignKeysSongs, _indicesSongs);
        final TableInfo _existingSongs = TableInfo.read(db, "songs");
        if (! _infoSongs.equals(_existingSongs)) {
          return new RoomOpenHelper.ValidationResult(false, "songs(com.fennenex.player.letras.backend.database.table.Songs).\n"
                  + " Expected:\n" + _infoSongs + "\n"
                  + " Found:\n" + _existingSongs);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<String, TableInfo.Column>(9);
        _columnsPlaylists.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("letras_id", new TableInfo.Column("letras_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final TableInfo _existingPlaylists = TableInfo.read(db, "playlists");
        if (! _infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(com.fennenex.player.letras.backend.database.table.Playlists).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylistsSongs = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaylistsSongs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistsSongs.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistsSongs.put("song_source", new TableInfo.Column("song_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistsSongs.put("song_source_id", new TableInfo.Column("song_source_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistsSongs.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistsSongs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlaylistsSongs.add(new TableInfo.ForeignKey("playlists", "CASCADE", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("_id")));
        // Column lists keep the declared order, (song_source_id, song_source) to (source_id,
        // source); audio_sources_main_versions below lists the same pair the other way round, and
        // each must match its own CREATE statement.
        _foreignKeysPlaylistsSongs.add(new TableInfo.ForeignKey("songs", "CASCADE", "NO ACTION", Arrays.asList("song_source_id", "song_source"), Arrays.asList("source_id", "source")));
        final HashSet<TableInfo.Index> _indicesPlaylistsSongs = new HashSet<TableInfo.Index>(2);
        _indicesPlaylistsSongs.add(new TableInfo.Index("index_playlists_songs_playlist_id", false, Arrays.asList("playlist_id"), Arrays.asList("ASC")));
        // The two-column index uses the same (song_source_id, song_source) order as the foreign
        // key, with one ASC per column.
        _indicesPlaylistsSongs.add(new TableInfo.Index("index_playlists_songs_song_source_id_song_source", false, Arrays.asList("song_source_id", "song_source"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPlaylistsSongs = new TableInfo("playlists_songs", _columnsPlaylistsSongs, _foreignKeysPlaylistsSongs, _indicesPlaylistsSongs);
        final TableInfo _existingPlaylistsSongs = TableInfo.read(db, "playlists_songs");
        if (! _infoPlaylistsSongs.equals(_existingPlaylistsSongs)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists_songs(com.fennenex.player.letras.backend.database.table.PlaylistsSongs).\n"
                  + " Expected:\n" + _infoPlaylistsSongs + "\n"
                  + " Found:\n" + _existingPlaylistsSongs);
        }
        final HashMap<String, TableInfo.Column> _columnsSubtitledVideos = new HashMap<String, TableInfo.Column>(2);
        _columnsSubtitledVideos.put("song_lyrics_id", new TableInfo.Column("song_lyrics_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitledVideos.put("youtube_id", new TableInfo.Column("youtube_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubtitledVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubtitledVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubtitledVideos = new TableInfo("subtitled_videos", _columnsSubtitledVideos, _foreignKeysSubtitledVideos, _indicesSubtitledVideos);
        final TableInfo _existingSubtitledVideos = TableInfo.read(db, "subtitled_videos");
        if (! _infoSubtitledVideos.equals(_existingSubtitledVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "subtitled_videos(com.fennenex.player.letras.backend.database.table.SubtitledVideos).\n"
                  + " Expected:\n" + _infoSubtitledVideos + "\n"
                  + " Found:\n" + _existingSubtitledVideos);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioSourcesMainVersions = new HashMap<String, TableInfo.Column>(5);
        _columnsAudioSourcesMainVersions.put("audio_source", new TableInfo.Column("audio_source", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSourcesMainVersions.put("letras_dns", new TableInfo.Column("letras_dns", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1, 2 and 3 follow PRIMARY KEY(audio_source, letras_dns, letras_url);
        // song_source and song_source_id stay at 0 although they are NOT NULL.
        _columnsAudioSourcesMainVersions.put("letras_url", new TableInfo.Column("letras_url", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSourcesMainVersions.put("song_source", new TableInfo.Column("song_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSourcesMainVersions.put("song_source_id", new TableInfo.Column("song_source_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioSourcesMainVersions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAudioSourcesMainVersions.add(new TableInfo.ForeignKey("songs", "CASCADE", "NO ACTION", Arrays.asList("song_source", "song_source_id"), Arrays.asList("source", "source_id")));
        final HashSet<TableInfo.Index> _indicesAudioSourcesMainVersions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioSourcesMainVersions = new TableInfo("audio_sources_main_versions", _columnsAudioSourcesMainVersions, _foreignKeysAudioSourcesMainVersions, _indicesAudioSourcesMainVersions);
        final TableInfo _existingAudioSourcesMainVersions = TableInfo.read(db, "audio_sources_main_versions");
        if (! _infoAudioSourcesMainVersions.equals(_existingAudioSourcesMainVersions)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_sources_main_versions(com.fennenex.player.letras.backend.database.table.AudioSourcesMainVersions).\n"
                  + " Expected:\n" + _infoAudioSourcesMainVersions + "\n"
                  + " Found:\n" + _existingAudioSourcesMainVersions);
        }
        final HashMap<String, TableInfo.Column> _columnsContribVideosSubtitles = new HashMap<String, TableInfo.Column>(8);
        _columnsContribVideosSubtitles.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitles.put("subtitle_id", new TableInfo.Column("subtitle_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitles.put("video_url", new TableInfo.Column("video_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitles.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitles.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitles.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitles.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitles.put("submission_time", new TableInfo.Column("submission_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContribVideosSubtitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContribVideosSubtitles = new HashSet<TableInfo.Index>(1);
        // The unique flag is true, matching CREATE UNIQUE INDEX; a non-unique index on the same
        // three columns in the file would not match.
        _indicesContribVideosSubtitles.add(new TableInfo.Index("index_contrib_videos_subtitles_video_url_song_id_lang", true, Arrays.asList("video_url", "song_id", "lang"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoContribVideosSubtitles = new TableInfo("contrib_videos_subtitles", _columnsContribVideosSubtitles, _foreignKeysContribVideosSubtitles, _indicesContribVideosSubtitles);
        final TableInfo _existingContribVideosSubtitles = TableInfo.read(db, "contrib_videos_subtitles");
        if (! _infoContribVideosSubtitles.equals(_existingContribVideosSubtitles)) {
          return new RoomOpenHelper.ValidationResult(false, "contrib_videos_subtitles(com.fennenex.player.letras.backend.database.table.ContribVideosSubtitles).\n"
                  + " Expected:\n" + _infoContribVideosSubtitles + "\n"
                  + " Found:\n" + _existingContribVideosSubtitles);
        }
        final HashMap<String, TableInfo.Column> _columnsContribVideosSubtitlesLines = new HashMap<String, TableInfo.Column>(6);
        _columnsContribVideosSubtitlesLines.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitlesLines.put("contrib_video_subtitle_id", new TableInfo.Column("contrib_video_subtitle_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitlesLines.put("line_position", new TableInfo.Column("line_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitlesLines.put("line_text", new TableInfo.Column("line_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitlesLines.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribVideosSubtitlesLines.put("end_time", new TableInfo.Column("end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContribVideosSubtitlesLines = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysContribVideosSubtitlesLines.add(new TableInfo.ForeignKey("contrib_videos_subtitles", "CASCADE", "NO ACTION", Arrays.asList("contrib_video_subtitle_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesContribVideosSubtitlesLines = new HashSet<TableInfo.Index>(1);
        // Unique over (contrib_video_subtitle_id, line_position), the same pair the CREATE UNIQUE
        // INDEX statement declares.
        _indicesContribVideosSubtitlesLines.add(new TableInfo.Index("index_contrib_videos_subtitles_lines_contrib_video_subtitle_id_line_position", true, Arrays.asList("contrib_video_subtitle_id", "line_position"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoContribVideosSubtitlesLines = new TableInfo("contrib_videos_subtitles_lines", _columnsContribVideosSubtitlesLines, _foreignKeysContribVideosSubtitlesLines, _indicesContribVideosSubtitlesLines);
        final TableInfo _existingContribVideosSubtitlesLines = TableInfo.read(db, "contrib_videos_subtitles_lines");
        if (! _infoContribVideosSubtitlesLines.equals(_existingContribVideosSubtitlesLines)) {
          return new RoomOpenHelper.ValidationResult(false, "contrib_videos_subtitles_lines(com.fennenex.player.letras.backend.database.table.ContribVideosSubtitlesLines).\n"
                  + " Expected:\n" + _infoContribVideosSubtitlesLines + "\n"
                  + " Found:\n" + _existingContribVideosSubtitlesLines);
        }
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(4);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("subscribe_date", new TableInfo.Column("subscribe_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.fennenex.player.letras.backend.database.table.Users).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSubtitlesContributions = new HashMap<String, TableInfo.Column>(3);
        _columnsUserSubtitlesContributions.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSubtitlesContributions.put("song_lyrics_id", new TableInfo.Column("song_lyrics_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // reviser is key position 3, so the expected key covers all three columns as declared.
        _columnsUserSubtitlesContributions.put("reviser", new TableInfo.Column("reviser", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSubtitlesContributions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSubtitlesContributions = new HashSet<TableInfo.Index>(2);
        _indicesUserSubtitlesContributions.add(new TableInfo.Index("index_user_subtitles_contributions_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesUserSubtitlesContributions.add(new TableInfo.Index("index_user_subtitles_contributions_song_lyrics_id", false, Arrays.asList("song_lyrics_id"), Arrays.asList("ASC")));
        final TableInfo _infoUserSubtitlesContributions = new TableInfo("user_subtitles_contributions", _columnsUserSubtitlesContributions, _foreignKeysUserSubtitlesContributions, _indicesUserSubtitlesContributions);
        final TableInfo _existingUserSubtitlesContributions = TableInfo.read(db, "user_subtitles_contributions");
        if (! _infoUserSubtitlesContributions.equals(_existingUserSubtitlesContributions)) {
          return new RoomOpenHelper.ValidationResult(false, "user_subtitles_contributions(com.fennenex.player.letras.backend.database.table.UserSubtitlesContributions).\n"
                  + " Expected:\n" + _infoUserSubtitlesContributions + "\n"
                  + " Found:\n" + _existingUserSubtitlesContributions);
        }
        final HashMap<String, TableInfo.Column> _columnsLyricsRevisers = new HashMap<String, TableInfo.Column>(2);
        _columnsLyricsRevisers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyricsRevisers.put("lyrics_id", new TableInfo.Column("lyrics_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLyricsRevisers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLyricsRevisers = new HashSet<TableInfo.Index>(2);
        _indicesLyricsRevisers.add(new TableInfo.Index("index_lyrics_revisers_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesLyricsRevisers.add(new TableInfo.Index("index_lyrics_revisers_lyrics_id", false, Arrays.asList("lyrics_id"), Arrays.asList("ASC")));
        final TableInfo _infoLyricsRevisers = new TableInfo("lyrics_revisers", _columnsLyricsRevisers, _foreignKeysLyricsRevisers, _indicesLyricsRevisers);
        final TableInfo _existingLyricsRevisers = TableInfo.read(db, "lyrics_revisers");
        if (! _infoLyricsRevisers.equals(_existingLyricsRevisers)) {
          return new RoomOpenHelper.ValidationResult(false, "lyrics_revisers(com.fennenex.player.letras.backend.database.table.LyricsRevisers).\n"
                  + " Expected:\n" + _infoLyricsRevisers + "\n"
                  + " Found:\n" + _existingLyricsRevisers);
        }
        // Reached only when all sixteen tables matched; a true result lets the open go on to
        // onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cd39c0e98c3ad1b51d4d8f8a8fdcce21", "998e64394b7207b0223dfddd3fb933d9");
    // The database name comes from the configuration, and SupportSQLiteOpenHelper treats a null
    // name as an in-memory database. Registering the RoomOpenHelper as the callback routes every
    // create, upgrade and open event through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the concrete helper; this only builds it, and the
    // file opens when a database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row from all sixteen tables in one transaction while keeping the schema, then
   * checkpoints and vacuums the file. The assertion rejects a call from the main thread unless the
   * database allows main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 foreign key checks can be deferred inside the transaction; below that, foreign
    // keys are switched off for the whole clear instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys postpones constraint checks until commit, when every table is already
      // empty, so no check fails part way through the list.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting song_lyrics already cascades into lyrics, so the later
      // DELETE on lyrics may find no rows; with them off, each statement removes its own rows.
      _db.execSQL("DELETE FROM `song_lyrics`");
      _db.execSQL("DELETE FROM `lyrics`");
      _db.execSQL("DELETE FROM `song_lyrics_composers`");
      _db.execSQL("DELETE FROM `images`");
      _db.execSQL("DELETE FROM `letras_artists_references`");
      _db.execSQL("DELETE FROM `letras_albums_references`");
      _db.execSQL("DELETE FROM `songs`");
      _db.execSQL("DELETE FROM `playlists`");
      _db.execSQL("DELETE FROM `playlists_songs`");
      _db.execSQL("DELETE FROM `subtitled_videos`");
      _db.execSQL("DELETE FROM `audio_sources_main_versions`");
      _db.execSQL("DELETE FROM `contrib_videos_subtitles`");
      _db.execSQL("DELETE FROM `contrib_videos_subtitles_lines`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_subtitles_contributions`");
      _db.execSQL("DELETE FROM `lyrics_revisers`");
      // Marked successful only after all sixteen deletes; an exception before this makes
      // endTransaction roll back and leaves every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always ended, committed or rolled back, before the
      // cleanup steps run.
      super.endTransaction();
      // Foreign keys are turned back on for older releases even when a delete threw.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the connection is still in
      // one, as when clearAllTables is called inside an outer transaction.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The tracker watches the sixteen tables by name so observers learn which tables a write
   * touched. Both maps are empty because the schema has no full-text-search shadow tables and no
   * views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "song_lyrics","lyrics","song_lyrics_composers","images","letras_artists_references","letras_albums_references","songs","playlists","playlists_songs","subtitled_videos","audio_sources_main_versions","contrib_videos_subtitles","contrib_videos_subtitles_lines","users","user_subtitles_contributions","lyrics_revisers");
  }

  /**
   * Maps each DAO interface to the converter classes its implementation requires, so Room can
   * check them against the converters supplied when the database is built. Keys are the interfaces
   * the getters return.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SongDao's entry comes from SongDaoImpl.getEmptyClassList, while every other entry uses
    // getRequiredConverters.
    _typeConvertersMap.put(SongDao.class, SongDaoImpl.getEmptyClassList());
    _typeConvertersMap.put(ArtistReferenceDao.class, ArtistReferenceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlbumReferenceDao.class, AlbumReferenceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ImageStore.class, ImageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistDao.class, PlaylistDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistCollectionDao.class, PlaylistCollectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SongLyricsDao.class, SongLyricsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ComposerLyricsDao.class, ComposerLyricsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SongSubtitleDao.class, SongSubtitleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LyricsMetadataDao.class, LyricsMetadataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    // The key is the ContribSubtitleDaoContract interface and the list comes from the
    // ContribSubtitleDao class, the same pairing getContribSubtitleDao uses.
    _typeConvertersMap.put(ContribSubtitleDaoContract.class, ContribSubtitleDao.getRequiredConverters());
    _typeConvertersMap.put(ContribVideoDao.class, ContribVideoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncDao.class, SyncDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AudioSourceDao.class, AudioSourceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are needed; a new, empty set is returned on each call.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations exist, so an upgrade needs migrations added when the database is built or
   * destructive fallback. Arrays.asList over an empty array gives a fixed-size list that rejects
   * add.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Each DAO is created lazily with double-checked locking.
  @Override
  public UserDao contributorDao() {
    // Fast path: once the field is set, later calls read the volatile field and return without
    // taking the lock.
    if (userDao != null) {
      return userDao;
    } else {
      // Every getter locks the same database object, so only one DAO is built at a time across all
      // of them. The second null check stops two threads that both missed the fast path from each
      // building an instance.
      synchronized(this) {
        if(userDao == null) {
          // Each DAO receives this database, so it shares the open helper, transactions and
          // invalidation tracker with every other DAO.
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the SongDaoImpl cached in songDao, building it on the first call; every later call
   * returns the same object, so callers may keep it.
   */
  @Override
  public SongDao getDao() {
    if (songDao != null) {
      return songDao;
    } else {
      synchronized(this) {
        if(songDao == null) {
          songDao = new SongDaoImpl(this);
        }
        return songDao;
      }
    }
  }

  /**
   * Returns the LyricsMetadataDaoImpl cached in lyricsMetadataDao, even though the method is named
   * lyricsDao.
   */
  @Override
  public LyricsMetadataDao lyricsDao() {
    if (lyricsMetadataDao != null) {
      return lyricsMetadataDao;
    } else {
      synchronized(this) {
        if(lyricsMetadataDao == null) {
          lyricsMetadataDao = new LyricsMetadataDaoImpl(this);
        }
        return lyricsMetadataDao;
      }
    }
  }

  /**
   * Returns the SongSubtitleDaoImpl cached in songSubtitleDao, built once on first use.
   */
  @Override
  public SongSubtitleDao getSongSubtitleDao() {
    if (songSubtitleDao != null) {
      return songSubtitleDao;
    } else {
      synchronized(this) {
        if(songSubtitleDao == null) {
          songSubtitleDao = new SongSubtitleDaoImpl(this);
        }
        return songSubtitleDao;
      }
    }
  }

  /**
   * Returns the AudioSourceDaoImpl cached in audioSourceDao; the name audioSourcesMetadataDao is
   * the interface method this overrides.
   */
  @Override
  public AudioSourceDao audioSourcesMetadataDao() {
    if (audioSourceDao != null) {
      return audioSourceDao;
    } else {
      synchronized(this) {
        if(audioSourceDao == null) {
          audioSourceDao = new AudioSourceDaoImpl(this);
        }
        return audioSourceDao;
      }
    }
  }

  /**
   * Returns the CacheDaoImpl cached in cacheDao, built once under the shared lock.
   */
  @Override
  public CacheDao getCacheDao() {
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          cacheDao = new CacheDaoImpl(this);
        }
        return cacheDao;
      }
    }
  }

  /**
   * Returns the SongLyricsDaoImpl cached in songLyricsDao; its writes go to the same connection
   * and tracker as every other DAO.
   */
  @Override
  public SongLyricsDao songLyricsDao() {
    if (songLyricsDao != null) {
      return songLyricsDao;
    } else {
      synchronized(this) {
        if(songLyricsDao == null) {
          songLyricsDao = new SongLyricsDaoImpl(this);
        }
        return songLyricsDao;
      }
    }
  }

  /**
   * Returns the ComposerLyricsDaoImpl cached in composerLyricsDao, built once on first use.
   */
  @Override
  public ComposerLyricsDao getComposerLyricsDao() {
    if (composerLyricsDao != null) {
      return composerLyricsDao;
    } else {
      synchronized(this) {
        if(composerLyricsDao == null) {
          composerLyricsDao = new ComposerLyricsDaoImpl(this);
        }
        return composerLyricsDao;
      }
    }
  }

  /**
   * Returns the PlaylistCollectionDaoImpl cached in playlistCollectionDao, not a PlaylistDao;
   * playlistDao() below fills its own field.
   */
  @Override
  public PlaylistCollectionDao playlistSongDao() {
    if (playlistCollectionDao != null) {
      return playlistCollectionDao;
    } else {
      synchronized(this) {
        if(playlistCollectionDao == null) {
          playlistCollectionDao = new PlaylistCollectionDaoImpl(this);
        }
        return playlistCollectionDao;
      }
    }
  }

  /**
   * Returns the PlaylistDaoImpl cached in playlistDao; the field shares its name with this method,
   * and the method reads the field.
   */
  @Override
  public PlaylistDao playlistDao() {
    if (playlistDao != null) {
      return playlistDao;
    } else {
      synchronized(this) {
        if(playlistDao == null) {
          playlistDao = new PlaylistDaoImpl(this);
        }
        return playlistDao;
      }
    }
  }

  /**
   * Returns the SyncDaoImpl cached in syncDao, built once under the shared lock.
   */
  @Override
  public SyncDao getSyncDao() {
    if (syncDao != null) {
      return syncDao;
    } else {
      synchronized(this) {
        if(syncDao == null) {
          syncDao = new SyncDaoImpl(this);
        }
        return syncDao;
      }
    }
  }

  /**
   * Returns the ArtistReferenceDaoImpl cached in artistReferenceDao, built once on first use.
   */
  @Override
  public ArtistReferenceDao getArtistReferenceDao() {
    if (artistReferenceDao != null) {
      return artistReferenceDao;
    } else {
      synchronized(this) {
        if(artistReferenceDao == null) {
          artistReferenceDao = new ArtistReferenceDaoImpl(this);
        }
        return artistReferenceDao;
      }
    }
  }

  /**
   * Returns the AlbumReferenceDaoImpl cached in albumReferenceDao, built once on first use.
   */
  @Override
  public AlbumReferenceDao getLetrasAlbumReferencesDao() {
    if (albumReferenceDao != null) {
      return albumReferenceDao;
    } else {
      synchronized(this) {
        if(albumReferenceDao == null) {
          albumReferenceDao = new AlbumReferenceDaoImpl(this);
        }
        return albumReferenceDao;
      }
    }
  }

  /**
   * Builds an ImageDaoImpl but stores and returns it as ImageStore, matching the ImageStore key in
   * getRequiredTypeConverters.
   */
  @Override
  public ImageStore getImageStore() {
    if (imageStore != null) {
      return imageStore;
    } else {
      synchronized(this) {
        if(imageStore == null) {
          imageStore = new ImageDaoImpl(this);
        }
        return imageStore;
      }
    }
  }

  /**
   * Returns the ContribVideoDaoImpl cached in contribVideoDao, built once under the shared lock.
   */
  @Override
  public ContribVideoDao getContribVideoDao() {
    if (contribVideoDao != null) {
      return contribVideoDao;
    } else {
      synchronized(this) {
        if(contribVideoDao == null) {
          contribVideoDao = new ContribVideoDaoImpl(this);
        }
        return contribVideoDao;
      }
    }
  }

  /**
   * The concrete type built here is ContribSubtitleDao, returned as ContribSubtitleDaoContract;
   * like the other getters, it builds at most one instance for the life of this database.
   */
  @Override
  public ContribSubtitleDaoContract getContribSubtitleDao() {
    if (contribSubtitleDao != null) {
      return contribSubtitleDao;
    } else {
      synchronized(this) {
        if(contribSubtitleDao == null) {
          contribSubtitleDao = new ContribSubtitleDao(this);
        }
        return contribSubtitleDao;
      }
    }
  }
}
