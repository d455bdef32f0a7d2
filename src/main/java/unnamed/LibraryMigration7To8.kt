/*
 * Moves a Room database from schema 7 to 8. It renames the old songs and playlist tables, creates
 * the new tables, copies and reshapes rows into them, adds default playlists and drops the old
 * tables. migrate stores the database in a shared field that every helper reads, so the helpers
 * only work when called from migrate, in its fixed order. Rows come from songs_old and
 * playlist_old, plus the device MediaStore, which supplies title, artist and album for local files
 * when it can be queried. Each step logs its elapsed time.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.utils.Language
import com.fennenex.player.letras.backend.utils.LanguageResolver
import java.util.Date

object LibraryMigration7To8 : Migration(7, 8) {

    /**
     * Set at the start of migrate and read by every helper; being lateinit, reading it before
     * migrate has run throws instead of yielding null.
     */
    lateinit var database: SupportSQLiteDatabase

    /**
     * Tag for the timing logs, taken from the runtime class name of this object.
     */
    private val logTag = javaClass.name

    override fun migrate(database: SupportSQLiteDatabase) {
        this.database = database
        val startTime = System.currentTimeMillis()

        // The tables are renamed first so that the new playlist table can take the old name. Data
        // is copied before the old tables are dropped, because the inserts read from songs_old and playlist_old.
        renameOldTables()
        createNewTables()
        migrateData()
        // Runs after migrateData, whose last statement copies the user playlists, so the four
        // default playlists receive larger AUTOINCREMENT ids than every copied user playlist.
        insertDefaultPlaylists()
        dropOldTables()

        val endTime = System.currentTimeMillis()
        Log.i(logTag, "Migration elapsed Time: ${endTime - startTime} ms")
    }

    /**
     * Writes one row for each of the FAVORITE, LAST_LISTENED, SEARCH_HISTORY and TEMPORARY types
     * in a single multi-row INSERT, with the type's title and id spliced into the SQL text and one
     * shared timestamp for created_at and last_modified.
     */
    private fun insertDefaultPlaylists() {
        val initialTime = System.currentTimeMillis()
        val currentTimeMillis = System.currentTimeMillis()
        database.execSQL(
            "INSERT INTO playlist (title, type, created_at, last_modified) VALUES " +
                    "('${Playlist.Type.FAVORITE.title}', ${Playlist.Type.FAVORITE.id}, $currentTimeMillis, $currentTimeMillis), " +
                    "('${Playlist.Type.LAST_LISTENED.title}', ${Playlist.Type.LAST_LISTENED.id}, $currentTimeMillis, $currentTimeMillis), " +
                    "('${Playlist.Type.SEARCH_HISTORY.title}', ${Playlist.Type.SEARCH_HISTORY.id}, $currentTimeMillis, $currentTimeMillis), " +
                    "('${Playlist.Type.TEMPORARY.title}', ${Playlist.Type.TEMPORARY.id}, $currentTimeMillis, $currentTimeMillis)"
        )
        val endTime = System.currentTimeMillis()
        Log.i(logTag, "Insert default playlists elapsed Time: ${endTime - initialTime} ms")
    }

    /**
     * Plain DROP TABLE with no IF EXISTS, so this step fails unless renameOldTables has already
     * created both names.
     */
    private fun dropOldTables() {
        val initialTime = System.currentTimeMillis()
        database.execSQL("DROP TABLE playlist_old")
        database.execSQL("DROP TABLE songs_old")
        val endTime = System.currentTimeMillis()
        Log.i(logTag, "Drop old tables elapsed Time: ${endTime - initialTime} ms")
    }

    /**
     * Fills the new tables in dependency order: artists, then songs that point at them through
     * artist_dns, then original and translated lyrics, then local artists, albums and songs, and
     * finally the user playlists. The artist, song and lyrics steps share one filter (authorized =
     * 1 with non-empty dns and url), so every copied song has its artist row and every lyrics row
     * its song.
     */
    private fun migrateData() {
        val initialTime = System.currentTimeMillis()

        // One artist row per distinct dns: id comes from any row of that dns whose id_artist is
        // non-zero and non-NULL (NULL if none), name from any row of that dns, with no ORDER BY
        // choosing which. Both subqueries search all of songs_old, not only filtered rows, and the
        // two image columns start NULL.
        val artistWhere = "WHERE authorized = 1 AND dns IS NOT NULL AND dns != '' AND url IS NOT NULL AND url != ''"
        database.execSQL(
            "INSERT INTO `artist` " +
                    "SELECT " +
                    "   songs_old.dns, " +
                    "   (SELECT id_artist FROM songs_old s WHERE s.dns = songs_old.dns AND id_artist LIMIT 1) id_artist, " +
                    "   (SELECT artist FROM songs_old s WHERE s.dns = songs_old.dns LIMIT 1) artist, " +
                    "   NULL, " +
                    "   NULL " +
                    "FROM songs_old $artistWhere " +
                    "GROUP BY songs_old.dns"
        )

        val endArtistMigrationTime = System.currentTimeMillis()
        Log.i(logTag, "Migrate data elapsed Time (Artist): ${endArtistMigrationTime - initialTime} ms")
        // Becomes last_modified of every migrated song: the current time set back by
        // SongRepository.oneDayMillis.
        val requestTimestamp = Date().time - SongRepository.oneDayMillis
        val songsWhere = "WHERE authorized = 1 AND dns IS NOT NULL AND dns != '' AND url IS NOT NULL AND url != ''"
        // GROUP BY id_music keeps one row per id because song.id is the primary key; for duplicate
        // ids SQLite takes the other columns from an arbitrary row of the group. last_accessed
        // starts NULL.
        database.execSQL(
            "INSERT INTO `song` " +
                    "SELECT " +
                    "   id_music, " +
                    "   url, " +
                    "   dns, " +
                    "   name, " +
                    "   yt_video, " +
                    "   NULL, " +
                    "   $requestTimestamp " +
                    "FROM songs_old $songsWhere " +
                    "GROUP BY id_music"
        )
        val endSongsMigrationTime = System.currentTimeMillis()
        Log.i(logTag, "Migrate data elapsed Time (Songs): ${endSongsMigrationTime - endArtistMigrationTime} ms")

        val lyricsWhere = "WHERE authorized = 1 AND dns IS NOT NULL AND dns != '' AND url IS NOT NULL AND url != ''"
        // Each song's own text (letra) becomes one lyrics row with type 0 and original = 1; unlike
        // the translation rows below, it gets no language code.
        database.execSQL("INSERT INTO `lyrics` (song_id, lang, name, text, type, original) SELECT    id_music,    '',    name,    letra,    0,    1 FROM songs_old $lyricsWhere GROUP BY id_music")
        val endLyricsMigrationTime = System.currentTimeMillis()
        Log.i(logTag, "Migrate data elapsed Time (Lyrics): ${endLyricsMigrationTime - endSongsMigrationTime} ms")

        // The translation rows are tagged with the best device match among PT, EN and ES, except
        // that a pick of EN is replaced by PT; a device matched to ES gives ES's code, one matched
        // to EN gives PT's.
        val supportedLanguages = listOf(Language.PT, Language.EN, Language.ES)
        val deviceLanguage = LanguageResolver.pickSupportedLanguage(supportedLanguages)
            .takeIf { it != Language.EN } ?: Language.PT
        val translateWhere = "WHERE traducao IS NOT NULL AND authorized = 1 AND dns IS NOT NULL AND dns != '' AND url IS NOT NULL AND url != ''"
        // Only rows with non-NULL traducao get a translation row. In SQLite, traducao_tipo == 1
        // evaluates to 1 or 0, so a tipo of 1 gives type 1 and a tipo of 2 gives type 0. original
        // = 0 marks these rows as translations.
        database.execSQL("INSERT INTO `lyrics` (song_id, lang, name, text, type, original) SELECT    id_music,    '${deviceLanguage.iso639_1Code}',    traducao_nome,    traducao,    traducao_tipo == 1,    0 FROM songs_old $translateWhere GROUP BY id_music")
        val endTranslationsMigrationTime = System.currentTimeMillis()
        Log.i(logTag, "Migrate data elapsed Time (Translate): ${endTranslationsMigrationTime - endLyricsMigrationTime} ms")

        val beginMigrationLocalSongsTime = System.currentTimeMillis()
        // Maps each MediaStore file path (the DATA column) to its title, artist and album values,
        // so old local rows can be matched to it by full_path.
        val localSongsStorage = hashMapOf<String, HashMap<String, Any?>>()
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM
        )

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        // A SecurityException, such as when storage access is not granted, leaves the cursor null.
        // The map then stays empty, and every local song keeps its old name with no artist or
        // album.
        val cursor = try {
            AppContextHolder.requireAppContext().contentResolver.query(uri, projection, "${MediaStore.Audio.Media.IS_MUSIC} != 0", null, null)
        } catch (exception: SecurityException) {
            exception.printStackTrace()
            null
        }

        cursor?.let { c ->
            if (c.moveToFirst()) {
                do {
                    val songInfos = hashMapOf<String, Any?>().apply {
                        put("title", c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE)))
                        put("artistId", c.getInt(c.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID)))
                        put("artist", c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST)))
                        put("albumId", c.getInt(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)))
                        put("album", c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM)))
                    }
                    // Keyed by file path; if two MediaStore rows share a path, the later one
                    // overwrites the earlier.
                    localSongsStorage[c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA))] = songInfos
                } while (c.moveToNext())
            }
            c.close()
        }

        // GROUP BY full_path keeps one old row per file, since path is the primary key of
        // local_song.
        val localSongsWhere = "WHERE full_path IS NOT NULL AND authorized = 1 AND dns IS NOT NULL AND dns != '' AND url IS NOT NULL AND url != ''"
        val localSongsCursor = try {
            database.query("SELECT id_music, full_path, name, is_instrumental FROM songs_old $localSongsWhere GROUP BY full_path")
        } catch (exception: SecurityException) {
            exception.printStackTrace()
            null
        }

        localSongsCursor?.use { c ->
            if (c.moveToFirst()) {
                var title: String
                var artistId: Int?
                var artist: String?
                var albumId: Int?
                var album: String?

                val insertedArtistIds = mutableListOf<Int?>()
                // Ids already written to local_artist and local_album; checking them before each
                // insert keeps one row per id, as id is the primary key of both tables.
                val insertedAlbumIds = mutableListOf<Int?>()
                // Taken once before the loop, so every local song shares this value as
                // last_accessed and last_modified.
                val dateTime = Date().time
                do {
                    val path: String = c.getString(c.getColumnIndex("full_path"))
                    val songId = c.getInt(c.getColumnIndex("id_music"))
                    val isInstrumental = c.getInt(c.getColumnIndex("is_instrumental")) == 1

                    title = c.getString(c.getColumnIndex("name"))
                    // Reset on each row so that values from the previous file never carry over to
                    // one that MediaStore does not know.
                    artistId = null
                    artist = null
                    albumId = null
                    album = null

                    // Only files that MediaStore returned take its title, artist and album; all
                    // others keep the old name and NULL artist and album links.
                    if (localSongsStorage.containsKey(path)) {
                        title = localSongsStorage[path]!!["title"] as String
                        artistId = localSongsStorage[path]!!["artistId"] as Int
                        artist = localSongsStorage[path]!!["artist"] as String
                        albumId = localSongsStorage[path]!!["albumId"] as Int
                        album = localSongsStorage[path]!!["album"] as String

                        // An artistId of -1 writes no local_artist row; any other id is written
                        // once, with its name and a NULL artist_dns.
                        if (artistId != -1 && !insertedArtistIds.contains(artistId)) {
                            database.execSQL("INSERT INTO `local_artist` VALUES (?, ?, NULL)", listOf(artistId, artist).toTypedArray())
                            insertedArtistIds.add(artistId)
                        }

                        // An album with no known artist is written with a NULL local_artist_id,
                        // since local_album.local_artist_id refers to local_artist.
                        if (
                            albumId != -1 &&
                            !insertedAlbumIds.contains(albumId)
                        ) {
                            database.execSQL("INSERT INTO `local_album` VALUES (?, ?, ?, NULL)", listOf(albumId, album, if (artistId == -1) null else artistId).toTypedArray())
                            insertedAlbumIds.add(albumId)
                        }
                    }

                    // Values follow the table's column order: path, name, instrumental, hits = 0,
                    // last_accessed, last_modified, song_id, local_artist_id and local_album_id,
                    // with -1 ids turned into NULL. For example, MediaStore artistId -1 and
                    // albumId 7 give local_artist_id NULL and local_album_id 7, matching the
                    // local_album row written above.
                    database.execSQL("INSERT INTO `local_song` VALUES (?, ?, ?, 0, ?, ?, ?, ?, ?)", listOf(
                        path,
                        title,
                        isInstrumental,
                        dateTime,
                        dateTime,
                        songId,
                        if (artistId == -1) null else artistId,
                        if (albumId == -1) null else albumId
                    ).toTypedArray())
                } while (c.moveToNext())
            }

            c.close()
        }

        // This moment also serves as created_at and last_modified for the user playlists copied
        // below.
        val endMigrationLocalSongsTime = System.currentTimeMillis()
        Log.i(logTag, "Migrate data elapsed Time (Local Data): ${endMigrationLocalSongsTime - beginMigrationLocalSongsTime} ms")

        // The user's old playlists are kept as user playlists, with their titles and subtitles.
        database.execSQL("INSERT INTO `playlist` (title, subtitle, type, created_at, last_modified) SELECT title, subtitle, ?, ?, ? FROM playlist_old",
            arrayOf<Any>(Playlist.Type.USER.id, endMigrationLocalSongsTime, endMigrationLocalSongsTime))

    }

    /**
     * ALTER TABLE RENAME keeps every row, so songs_old and playlist_old hold the version 7 data
     * until dropOldTables removes them.
     */
    private fun renameOldTables() {
        val initialTime = System.currentTimeMillis()
        database.execSQL("ALTER TABLE playlist RENAME TO playlist_old")
        database.execSQL("ALTER TABLE songs RENAME TO songs_old")
        val endTime = System.currentTimeMillis()
        Log.i(logTag, "Rename old tables elapsed Time: ${endTime - initialTime} ms")
    }

    /**
     * Builds the version 8 tables with IF NOT EXISTS. Foreign keys link song to artist, lyrics and
     * composer to song, the local tables to each other, and artist and local_album images to
     * image. When foreign keys are enforced, deleting a song cascades to its lyrics and composers,
     * RESTRICT blocks deleting any row still referenced through a local or playlist link, and a
     * deleted image sets the referring path to NULL.
     */
    private fun createNewTables() {
        val initialTime = System.currentTimeMillis()
        database.execSQL("CREATE TABLE IF NOT EXISTS `artist` (`dns` TEXT NOT NULL, `id` INTEGER, `name` TEXT NOT NULL, `image_path` TEXT, `thumb_image_path` TEXT, PRIMARY KEY(`dns`), " +
                "FOREIGN KEY(`image_path`) REFERENCES `image`(`path`) ON UPDATE NO ACTION ON DELETE SET NULL " +
                ", FOREIGN KEY(`thumb_image_path`) REFERENCES `image`(`path`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `composer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `song_id` INTEGER NOT NULL, `composer_id` INTEGER NOT NULL, `composer_name` TEXT NOT NULL, " +
                "FOREIGN KEY(`song_id`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `image` (`path` TEXT NOT NULL, `url` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `color` INTEGER, " +
                "`last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`path`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_album` (`id` INTEGER NOT NULL, `name` TEXT, `local_artist_id` INTEGER, `image_path` TEXT, " +
                "PRIMARY KEY(`id`), FOREIGN KEY(`local_artist_id`) REFERENCES `local_artist`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT " +
                ", FOREIGN KEY(`image_path`) REFERENCES `image`(`path`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_artist` (`id` INTEGER NOT NULL, `name` TEXT, `artist_dns` TEXT, " +
                "PRIMARY KEY(`id`), FOREIGN KEY(`artist_dns`) REFERENCES `artist`(`dns`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_song` (`path` TEXT NOT NULL, `name` TEXT, `instrumental` INTEGER NOT NULL, `hits` INTEGER NOT NULL, " +
                "`last_accessed` INTEGER, `last_modified` INTEGER NOT NULL, `song_id` INTEGER, `local_artist_id` INTEGER, `local_album_id` INTEGER, PRIMARY KEY(`path`), " +
                "FOREIGN KEY(`song_id`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT " +
                ", FOREIGN KEY(`local_artist_id`) REFERENCES `local_artist`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT " +
                ", FOREIGN KEY(`local_album_id`) REFERENCES `local_album`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `lyrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `song_id` INTEGER NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `text` TEXT, " +
                "`contributor_id` INTEGER, `contributor_name` TEXT, `type` INTEGER NOT NULL, `original` INTEGER NOT NULL, FOREIGN KEY(`song_id`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `subtitle` TEXT, `image` TEXT, " +
                "`color` INTEGER, `type` INTEGER, `created_at` INTEGER, `last_modified` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `playlist_song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER NOT NULL, `song_id` INTEGER, " +
                "`local_song_path` TEXT, `position` INTEGER, FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT " +
                ", FOREIGN KEY(`song_id`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `song` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `artist_dns` TEXT NOT NULL, `name` TEXT, `yt_video` TEXT, " +
                "`last_accessed` INTEGER, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`artist_dns`) REFERENCES `artist`(`dns`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        database.execSQL("CREATE  INDEX `index_song_url_artist_dns` ON `song` (`url`, `artist_dns`)")
        // room_master_table holds the row with the schema identity hash that Room reads when the
        // database is opened; INSERT OR REPLACE overwrites any existing row with the same id.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cc40994170259bb0b8fe71be066e3d4e\")")
        val endTime = System.currentTimeMillis()
        Log.i(logTag, "Create new tables elapsed Time: ${endTime - initialTime} ms")
    }

}
