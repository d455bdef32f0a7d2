/*
 * Room migration from schema 15 to 16 that rebuilds the database instead of altering tables in
 * place. It first repairs old rows (image lengths, default playlists) under their original names.
 * It then renames ten old tables with an _old suffix, creates the new schema, copies rows across
 * with INSERT ... SELECT statements and finally drops the _old tables. The order is required: the
 * repairs address the original names, the new lyrics table reuses an old name so creation must
 * follow the rename, and dropping must come last. Each step times itself and returns milliseconds
 * for logging.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.util.Log
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import java.io.File

object Migration15To16 : Migration(15, 16) {

    /**
     * Log tag taken from the object's simple class name and shared by every log line in migrate.
     */
    private val TAG = Migration15To16::class.java.simpleName

    /**
     * Each step runs while its log string is built, so the five steps execute in the order of
     * these lines; deleting or reordering a log line removes or reorders a step.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        val startTime = System.currentTimeMillis()

        Log.i(TAG,"Old tables fixed: ${fixOldTables(db)} ms")
        Log.i(TAG,"Old tables renamed: ${renameOldTables(db)} ms")
        Log.i(TAG,"New tables created: ${createTables(db)} ms")
        Log.i(TAG,"Data migrated from old to new tables: ${migrateData(db)} ms")
        Log.i(TAG,"Old tables dropped: ${dropOldTables(db)} ms")

        Log.i(TAG,"Migration elapsed Time: ${System.currentTimeMillis() - startTime} ms")
    }

    /**
     * Runs against the original playlist table, before the rename, and makes sure one playlist of
     * each built-in type exists.
     */
    private fun addDefaultPlaylists(db: SupportSQLiteDatabase) {

        // The new playlists.type column is NOT NULL and po.type is copied straight into it, so
        // NULL types are set to 0 here to let that copy succeed.
        db.execSQL("UPDATE playlist SET type = 0 WHERE type IS NULL")
        insertPlaylistType(db, Playlist.Type.FAVORITE)
        insertPlaylistType(db, Playlist.Type.LAST_LISTENED)
        insertPlaylistType(db, Playlist.Type.SEARCH_HISTORY)
        insertPlaylistType(db, Playlist.Type.TEMPORARY)

    }

    /**
     * Adds a playlist row for type only when no row with that type id exists yet, because the
     * INSERT ... SELECT is guarded by WHERE NOT EXISTS; calling it again never adds a second row
     * of that type. created_at and last_modified both get the same current time.
     */
    private fun insertPlaylistType(db: SupportSQLiteDatabase, type: Playlist.Type) {
        val time = System.currentTimeMillis()

        db.execSQL("""
                INSERT INTO playlist (
                    title, 
                    type, 
                    created_at, 
                    last_modified
                )
                SELECT
                '${type.title}', 
                ${type.id}, 
                $time, 
                $time
                WHERE NOT EXISTS
                (
                    SELECT
                    1
                    FROM playlist
                    WHERE type = ${type.id}
                )
                """)
    }


    /**
     * Creates every table and index of the version 16 schema, then records the schema identity
     * hash in room_master_table, which Room compares with its generated hash when it opens the
     * database. Must run after renameOldTables because lyrics is both an old and a new table name.
     */
    private fun createTables(db: SupportSQLiteDatabase) : Long{
        val startTime = System.currentTimeMillis()

        db.execSQL("CREATE TABLE IF NOT EXISTS `song_lyrics` (`id` INTEGER NOT NULL, `dns` TEXT NOT NULL, `url` TEXT NOT NULL, `artist_name` TEXT NOT NULL, `copyright_strike` INTEGER NOT NULL, `youtube_id` TEXT, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Each lyrics row belongs to a song_lyrics row; ON DELETE CASCADE removes a song's lyrics
        // when its song_lyrics row is deleted, and the index below serves lookups by that key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lyrics` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_lyrics_id` INTEGER NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `lyrics` TEXT, `source` INTEGER NOT NULL, `original` INTEGER NOT NULL, `instrumental` INTEGER NOT NULL, `contributor_id` INTEGER, `contributor_name` TEXT, FOREIGN KEY(`song_lyrics_id`) REFERENCES `song_lyrics`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_lyrics_song_lyrics_id` ON `lyrics` (`song_lyrics_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `song_lyrics_composers` (`song_lyrics_id` INTEGER NOT NULL, `composer_id` INTEGER NOT NULL, `composer_name` TEXT NOT NULL, PRIMARY KEY(`song_lyrics_id`, `composer_id`))")
        // Images are keyed by file path; the artist and album reference tables point at this path,
        // and their cascades delete a reference when its image row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`path` TEXT NOT NULL, `url` TEXT, `thumb_url` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `size` INTEGER NOT NULL, `color` INTEGER, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `letras_id` INTEGER, PRIMARY KEY(`path`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `letras_artists_references` (`source` INTEGER NOT NULL, `source_id` TEXT NOT NULL, `name` TEXT, `head_image_path` TEXT, `thumb_path` TEXT, `letras_dns` TEXT NOT NULL, PRIMARY KEY(`source`, `source_id`), FOREIGN KEY(`head_image_path`) REFERENCES `images`(`path`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`thumb_path`) REFERENCES `images`(`path`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_letras_artists_references_head_image_path` ON `letras_artists_references` (`head_image_path`)")
        db.execSQL("CREATE  INDEX `index_letras_artists_references_thumb_path` ON `letras_artists_references` (`thumb_path`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `letras_albums_references` (`source` INTEGER NOT NULL, `source_id` TEXT NOT NULL, `name` TEXT, `image_path` TEXT, `thumb_path` TEXT, `letras_dns` TEXT NOT NULL, `letras_url` TEXT NOT NULL, PRIMARY KEY(`source`, `source_id`), FOREIGN KEY(`image_path`) REFERENCES `images`(`path`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_letras_albums_references_image_path` ON `letras_albums_references` (`image_path`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `songs` (`source` INTEGER NOT NULL, `source_id` TEXT NOT NULL, `artist_source_id` TEXT, `artist_name` TEXT, `album_source_id` TEXT, `letras_dns` TEXT, `letras_url` TEXT, `name` TEXT, `instrumental` INTEGER NOT NULL, `hits` INTEGER NOT NULL, `youtube_id` TEXT, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`source`, `source_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `subtitle` TEXT, `color` INTEGER, `type` INTEGER NOT NULL, `letras_id` INTEGER, `created_at` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL)")
        // Playlist entries cascade away when either their playlist or their song is deleted; the
        // song key is referenced as the pair (song_source_id, song_source).
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists_songs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER NOT NULL, `song_source` INTEGER NOT NULL, `song_source_id` TEXT NOT NULL, `position` INTEGER NOT NULL, FOREIGN KEY(`playlist_id`) REFERENCES `playlists`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`song_source_id`, `song_source`) REFERENCES `songs`(`source_id`, `source`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_playlists_songs_playlist_id` ON `playlists_songs` (`playlist_id`)")
        db.execSQL("CREATE  INDEX `index_playlists_songs_song_source_id_song_source` ON `playlists_songs` (`song_source_id`, `song_source`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f3519e6723890477cdc436cd2bd8b70\")")

        return System.currentTimeMillis() - startTime
    }

    /**
     * Fills in the missing length of each image row whose file still exists, and deletes image
     * rows whose file is gone after clearing the artist and album columns that point at them. This
     * matters because images.size is NOT NULL and is copied from image.length in migrateData.
     * Example: a 2048-byte /a.jpg gets length 2048, while a missing /b.jpg is removed.
     */
    private fun updateImageLengths(db: SupportSQLiteDatabase){
        val imagesToUpdate = ArrayList<String>()

        // Paths are gathered into a list and the cursor is closed by use before any UPDATE runs,
        // so no statement executes while the cursor is still reading the same table.
        db.query("SELECT path FROM image WHERE length IS NULL")?.use { cursor ->
            if (cursor.moveToFirst()) {
                val pathIndex = cursor.getColumnIndex("path")

                do {
                    imagesToUpdate.add(cursor.getString(pathIndex))

                } while (cursor.moveToNext())

            }
        }

        imagesToUpdate.forEach { oldPath ->
            val file = File(oldPath)
            // Single quotes are doubled so the path stays a valid SQL string literal
            val escapedPath = oldPath.replace("'", "''")

            if (file.exists()) {
                db.execSQL("UPDATE image SET length = ${file.length()} WHERE path = '$escapedPath'")
            } else {
                // References are cleared before the row is deleted so no old artist or album keeps
                // a path that is no longer in image, which would otherwise be copied into the
                // reference tables.
                db.execSQL("UPDATE artist SET image_path = NULL WHERE image_path = '$escapedPath'")
                db.execSQL("UPDATE artist SET thumb_image_path = NULL WHERE thumb_image_path = '$escapedPath'")
                db.execSQL("UPDATE media_album SET image_path = NULL WHERE image_path = '$escapedPath'")
                db.execSQL("DELETE FROM image WHERE path = '$escapedPath'")
            }
        }
    }

    /**
     * Drops the ten _old tables after their data has been copied; DROP TABLE without IF EXISTS
     * throws if one is missing, and renameOldTables creates all of them.
     */
    private fun dropOldTables(db: SupportSQLiteDatabase) : Long{
        val startTime = System.currentTimeMillis()

        dropTable(db ,"artist_old")
        dropTable(db ,"composer_old")
        dropTable(db ,"image_old")
        dropTable(db ,"media_album_old")
        dropTable(db ,"media_artist_old")
        dropTable(db ,"media_song_old")
        dropTable(db ,"lyrics_old")
        dropTable(db ,"playlist_old")
        dropTable(db ,"playlist_song_old")
        dropTable(db ,"song_old")

        return System.currentTimeMillis() - startTime
    }

    private fun dropTable(db: SupportSQLiteDatabase, tableName: String){
        db.execSQL("DROP TABLE $tableName")
    }

    /**
     * Repairs rows under the original table names, so it must run before renameOldTables.
     */
    private fun fixOldTables(db: SupportSQLiteDatabase) : Long{
        val startTime = System.currentTimeMillis()

        updateImageLengths(db)
        addDefaultPlaylists(db)

        return System.currentTimeMillis() - startTime
    }

    /**
     * Copies rows from the _old tables into the new ones, filling each table before the tables
     * that reference it: song_lyrics before lyrics, images before the reference tables, songs and
     * playlists before playlists_songs.
     */
    private fun migrateData(db: SupportSQLiteDatabase) : Long {
        val startTime = System.currentTimeMillis()

        // One song_lyrics row per old song that has at least one lyrics row; GROUP BY lo.song_id
        // collapses several lyrics into one row, and the inner join with artist_old drops songs
        // whose artist_dns matches no artist. Example: song 7 with lyrics in three languages
        // yields a single row with id 7. A NULL last_accessed becomes 0 because the new column is
        // NOT NULL.
        db.execSQL("""
            INSERT INTO song_lyrics
            (id, dns, url, last_accessed, last_modified, artist_name, copyright_strike, youtube_id)
            SELECT
            so.id,
            so.artist_dns,
            so.url,
            CASE
                WHEN so.last_accessed IS NOT NULL THEN so.last_accessed
                ELSE 0
            END,
            so.last_modified,
            ao.name,
            so.copyright_strike,
            so.yt_video
            FROM lyrics_old lo
            INNER JOIN song_old so
                ON so.id = lo.song_id
            INNER JOIN artist_old ao
                ON ao.dns = so.artist_dns
            GROUP BY lo.song_id
        """)

        // Old lyrics rows of songs that got a song_lyrics row are copied as is. lo.type becomes
        // source, and instrumental is always 0.
        db.execSQL("""
            INSERT INTO lyrics
            (song_lyrics_id, lang, name, lyrics, source, original, instrumental, contributor_id, contributor_name)
            SELECT
            lo.song_id,
            lo.lang,
            lo.name,
            lo.text,
            lo.type,
            lo.original,
            0,
            lo.contributor_id,
            lo.contributor_name
            FROM lyrics_old lo
            WHERE lo.song_id IN (SELECT id FROM song_lyrics)
        """)

        // Every composer_old row is copied with no filter against song_lyrics; since
        // (song_lyrics_id, composer_id) is the new primary key, a repeated pair in composer_old
        // would make this insert fail.
        db.execSQL("""
            INSERT INTO song_lyrics_composers
            (song_lyrics_id, composer_id, composer_name)
            SELECT
            co.song_id,
            co.composer_id,
            co.composer_name
            FROM composer_old co
            """)

        // size comes from length, which updateImageLengths has filled in or whose row it deleted;
        // thumb_url and letras_id start NULL and both timestamps start at 0.
        db.execSQL("""
            INSERT INTO images
            (path, url, thumb_url, height, width, size, color, last_accessed, last_modified, letras_id)
            SELECT
            io.path,
            io.url,
            NULL,
            io.height,
            io.width,
            io.length,
            io.color,
            0,
            0,
            NULL
            FROM image_old io
            """)

        // Reference rows for device artists under source LOCAL, keyed by android_id, taken only
        // from media artists with a real android_id (not NULL, not -1) whose linked artist_old row
        // has a non-empty head or thumb image path. Artists with no image get no reference row.
        db.execSQL("""
            INSERT INTO letras_artists_references
            (source, source_id, name, head_image_path, thumb_path, letras_dns)
            SELECT
            ${Media.Source.LOCAL.id},
            mao.android_id,
            mao.name,
            ao.image_path,
            ao.thumb_image_path,
            mao.artist_dns
            FROM media_artist_old mao
            INNER JOIN artist_old ao
                ON ao.dns = mao.artist_dns
            WHERE mao.android_id IS NOT NULL
            AND mao.android_id != -1
            AND (
                    (
                        ao.image_path IS NOT NULL
                        AND ao.image_path != ""
                    ) OR (
                        ao.thumb_image_path IS NOT NULL
                        AND ao.thumb_image_path != ""
                    )
            )
            """)

        // Reference rows under source LETRAS for every old artist with at least one non-empty
        // image path, keyed by the artist's dns, which is also stored as letras_dns.
        db.execSQL("""
            INSERT INTO letras_artists_references
            (source, source_id, name, head_image_path, thumb_path, letras_dns)
            SELECT
            ${Media.Source.LETRAS.id},
            ao.dns,
            ao.name,
            ao.image_path,
            ao.thumb_image_path,
            ao.dns
            FROM artist_old ao
            WHERE (
                ao.image_path IS NOT NULL
                AND ao.image_path != ""
            ) OR (
                ao.thumb_image_path IS NOT NULL
                AND ao.thumb_image_path != ""
            )
            """)

        // Local songs keyed by file path, taken only from media songs with a non-empty path. Left
        // joins keep songs lacking an artist, album or linked old song and leave those columns
        // NULL. GROUP BY new_source_id keeps one row per path, so two media_song_old rows sharing
        // /m/a.mp3 give one songs row instead of a primary-key clash.
        db.execSQL("""
            INSERT INTO songs
            (source, source_id, artist_source_id, album_source_id, name, artist_name, instrumental, hits, last_accessed, last_modified, youtube_id, letras_dns, letras_url)
            SELECT
            ${Media.Source.LOCAL.id},
            mso.path as new_source_id,
            maro.android_id,
            malo.android_id,
            mso.name,
            maro.name,
            mso.instrumental,
            mso.hits,
            CASE
                WHEN mso.last_accessed IS NOT NULL THEN mso.last_accessed
                ELSE 0
            END,
            mso.last_modified,
            so.yt_video,
            so.artist_dns,
            so.url
            FROM media_song_old mso
            LEFT JOIN media_artist_old maro
                ON maro.id = mso.media_artist_id
            LEFT JOIN media_album_old malo
                ON malo.id = mso.media_album_id
            LEFT JOIN song_old so
                ON so.id = mso.song_id
            WHERE mso.path IS NOT NULL
            AND mso.path != ""
            GROUP BY new_source_id
            """)

        // One LETRAS song per distinct artist_dns + "/" + url from song_old, so dns abc with url
        // xyz gets source_id abc/xyz; playlists_songs builds the same key below. Album, counters
        // and timestamps have no source column here, so they become NULL or 0.
        db.execSQL("""
            INSERT INTO songs
            (source, source_id, artist_source_id, album_source_id, name, artist_name, instrumental, hits, last_accessed, last_modified, youtube_id, letras_dns, letras_url)
            SELECT
            ${Media.Source.LETRAS.id},
            (so.artist_dns || "/" || so.url) as new_source_id,
            so.artist_dns,
            NULL,
            so.name,
            ao.name,
            0,
            0,
            0,
            0,
            so.yt_video,
            so.artist_dns,
            so.url
            FROM song_old so
            LEFT JOIN artist_old ao
                ON ao.dns = so.artist_dns
            GROUP BY new_source_id
            """)

        // Songs known only by name, from media songs without a path, under source OTHER_PLAYER
        // with source_id song name + "/" + artist name, e.g. Song/Band. A row is kept only when
        // the song name, artist name and the linked old song's dns and url are all non-empty.
        db.execSQL("""
            INSERT INTO songs
            (source, source_id, artist_source_id, album_source_id, name, artist_name, instrumental, hits, last_accessed, last_modified, youtube_id, letras_dns, letras_url)
            SELECT
            ${Media.Source.OTHER_PLAYER.id},
            (mso.name || "/" || maro.name) as new_source_id,
            NULL,
            NULL,
            mso.name,
            maro.name,
            mso.instrumental,
            mso.hits,
            CASE
                WHEN mso.last_accessed IS NOT NULL THEN mso.last_accessed
                ELSE 0
            END,
            mso.last_modified,
            so.yt_video,
            so.artist_dns,
            so.url
            FROM media_song_old mso
            LEFT JOIN media_artist_old maro
                ON maro.id = mso.media_artist_id
            LEFT JOIN song_old so
                ON so.id = mso.song_id
            WHERE (
                mso.path IS NULL
                OR
                mso.path = ""
            )
            AND mso.name IS NOT NULL
            AND mso.name != ""
            AND maro.name IS NOT NULL
            AND maro.name != ""
            AND so.artist_dns IS NOT NULL
            AND so.artist_dns != ""
            AND so.url IS NOT NULL
            AND so.url != ""
            GROUP BY new_source_id
            """)

        // Old ids are kept as `_id`, so playlist entries still match. A NULL created_at falls back to
        // last_modified, because the new column is NOT NULL.
        db.execSQL("""
            INSERT INTO playlists
            (_id, title, subtitle, color, type, created_at, last_accessed, last_modified, letras_id)
            SELECT
            po.id,
            po.title,
            po.subtitle,
            po.color,
            po.type,
            CASE
                WHEN po.created_at IS NOT NULL THEN po.created_at
                ELSE po.last_modified
            END,
            po.last_modified,
            po.last_modified,
            NULL
            FROM playlist_old po
            """)

        // Entries pointing at a media song with a non-empty path become LOCAL entries keyed by
        // that path, matching the source_id written for local songs above. A NULL position falls
        // back to the old entry id, so such entries are ordered by that id.
        db.execSQL("""
            INSERT INTO playlists_songs
            (playlist_id, song_source, song_source_id, position)
            SELECT
            pso.playlist_id,
            ${Media.Source.LOCAL.id},
            mso.path,
            CASE
                WHEN pso.position IS NOT NULL THEN pso.position
                ELSE pso.id
            END
            FROM playlist_song_old pso
            INNER JOIN media_song_old mso
                ON mso.id = pso.media_song_id
            WHERE pso.media_song_id IS NOT NULL
            AND mso.path IS NOT NULL
            AND mso.path != ""
            """)

        // Entries with no media song but a song id become LETRAS entries; the key is rebuilt as
        // artist_dns + "/" + url to match the LETRAS songs inserted above, with the same position
        // fallback.
        db.execSQL("""
            INSERT INTO playlists_songs
            (playlist_id, song_source, song_source_id, position)
            SELECT
            pso.playlist_id,
            ${Media.Source.LETRAS.id},
            so.artist_dns || "/" || so.url,
            CASE
                WHEN pso.position IS NOT NULL THEN pso.position
                ELSE pso.id
            END
            FROM playlist_song_old pso
            INNER JOIN song_old so
                ON so.id = pso.song_id
            WHERE pso.media_song_id IS NULL
            AND pso.song_id IS NOT NULL
            """)


        return System.currentTimeMillis() - startTime
    }



    /**
     * Moves the ten old tables aside under an _old suffix so their data stays readable while the
     * new tables, one of them named lyrics, are created. ALTER TABLE ... RENAME fails if a source
     * table is missing or a target already exists.
     */
    private fun renameOldTables(db: SupportSQLiteDatabase) : Long{
        val startTime = System.currentTimeMillis()

        renameTable(db ,"artist", "artist_old")
        renameTable(db ,"composer", "composer_old")
        renameTable(db ,"image", "image_old")
        renameTable(db ,"media_album", "media_album_old")
        renameTable(db ,"media_artist", "media_artist_old")
        renameTable(db ,"media_song", "media_song_old")
        renameTable(db ,"lyrics", "lyrics_old")
        renameTable(db ,"playlist", "playlist_old")
        renameTable(db ,"playlist_song", "playlist_song_old")
        renameTable(db ,"song", "song_old")

        return System.currentTimeMillis() - startTime
    }

    private fun renameTable(db: SupportSQLiteDatabase, from: String, to: String){
        db.execSQL("ALTER TABLE $from RENAME TO $to")
    }
}
