/*
 * Upgrades a Room database from schema 8 to 9. It replaces the local_artist, local_album and
 * local_song tables with media_artist, media_album and media_song, and rebuilds playlist_song so
 * it links to media_song by id rather than by path. The order of the steps matters. The playlist
 * table is flagged and renamed first, then the new tables are created and filled artist, then
 * album, then song, because each copy joins on rows the one before wrote. The old tables are
 * dropped only after every copy has read them.
 */
package unnamed

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration8To9: Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The start time is used only for the elapsed-time log at the end.
        val inicio = System.currentTimeMillis()
        // Existing rows get the default 0 here; the update on the next statement then sets the
        // flag before the table is renamed, so the final copy carries it across.
        database.execSQL("ALTER TABLE playlist_song ADD COLUMN song_state INTEGER default 0")
        database.execSQL("UPDATE playlist_song SET song_state = 1 WHERE local_song_path IS NULL OR local_song_path != \"\" ")
        // Renaming frees the name playlist_song for a table with the new column set, while the old
        // rows stay readable for the copy near the end.
        database.execSQL("ALTER TABLE playlist_song RENAME TO playlist_song_old;")

        // SQLite checks foreign key targets only when rows are written, so media_album can be
        // created before media_artist exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `android_id` INTEGER, `name` TEXT, `media_artist_id` INTEGER, `image_path` TEXT, FOREIGN KEY(`media_artist_id`) REFERENCES `media_artist`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`image_path`) REFERENCES `image`(`path`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_artist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `android_id` INTEGER, `name` TEXT, `artist_dns` TEXT, FOREIGN KEY(`artist_dns`) REFERENCES `artist`(`dns`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        database.execSQL("CREATE INDEX `index_media_artist_name` ON `media_artist` (`name`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `name` TEXT, `instrumental` INTEGER NOT NULL, `hits` INTEGER NOT NULL, `last_accessed` INTEGER, `last_modified` INTEGER NOT NULL, `song_id` INTEGER, `media_artist_id` INTEGER, `media_album_id` INTEGER, FOREIGN KEY(`song_id`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`media_artist_id`) REFERENCES `media_artist`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`media_album_id`) REFERENCES `media_album`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        database.execSQL("CREATE INDEX `index_media_song_name` ON `media_song` (`name`)")
        // The rebuilt playlist_song has no foreign key on media_song_id, and position and
        // song_state are nullable.
        database.execSQL("CREATE TABLE IF NOT EXISTS `playlist_song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER NOT NULL, `song_id` INTEGER, `media_song_id` INTEGER, `position` INTEGER, `song_state` INTEGER, FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`song_id`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")

        // SELECT * is positional, so the columns of local_artist must match android_id, name and
        // artist_dns in count and order. The leading NULL lets AUTOINCREMENT assign fresh ids.
        database.execSQL("""INSERT INTO media_artist
                                     SELECT
                                         NULL,
                                         *
                                     FROM local_artist;""")

        // The old album id is kept in android_id. The artist link is found by matching
        // local_artist_id to media_artist.android_id; for example, an album with local_artist_id 7
        // takes the new id of the artist row whose android_id is 7. Albums with no matching artist
        // are not copied.
        database.execSQL("""INSERT INTO media_album
                                     SELECT
                                         NULL,
                                         la.id,
                                         la.name,
                                         ma.id,
                                         la.image_path
                                     FROM local_album la
                                     INNER JOIN media_artist ma ON la.local_artist_id = ma.android_id""")

        // Both joins are inner joins, so a song is copied only when both its artist and its album
        // were migrated by the two statements above.
        database.execSQL("""INSERT INTO media_song
                                     SELECT
                                         NULL,
                                         ls.path,
                                         ls.name,
                                         ls.instrumental,
                                         ls.hits,
                                         ls.last_accessed,
                                         ls.last_modified,
                                         ls.song_id,
                                         mart.id,
                                         malb.id
                                     FROM local_song ls
                                     INNER JOIN media_artist mart ON ls.local_artist_id = mart.android_id
                                     INNER JOIN media_album malb ON ls.local_album_id = malb.android_id""")

        // The old `id` is kept. Rows with a NULL or unmatched `local_song_path` are carried over
        // with a NULL `media_song_id`.
        database.execSQL("""INSERT INTO `playlist_song`
                                     SELECT
                                         pso.id,
                                         pso.playlist_id,
                                         pso.song_id,
                                         ms.id,
                                         pso.position,
                                         pso.song_state
                                     FROM playlist_song_old pso
                                     LEFT JOIN media_song ms ON pso.local_song_path = ms.path """)

        // The tables are dropped only after every INSERT that reads them has run.
        database.execSQL("DROP TABLE `playlist_song_old`")
        database.execSQL("DROP TABLE `local_song`")
        database.execSQL("DROP TABLE `local_album`")
        database.execSQL("DROP TABLE `local_artist`")

        // The elapsed time is logged at info level, tagged with this object's class name.
        val resultado = System.currentTimeMillis() - inicio
        Log.i(Migration8To9::class.java.name, "Migration elapsed Time: $resultado ms")
    }
}
