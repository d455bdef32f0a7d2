/*
 * Migrates the song_hits table from schema 1 to 2 by rebuilding it: renaming the old table,
 * creating the new one with its unique index, copying rows across and dropping the old table. The
 * steps must run in that order, since each depends on the state left by the one before. Each step
 * returns its own elapsed milliseconds for logging.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.util.Log

object SongHitsMigration : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {

        val timeStarted = System.currentTimeMillis()

        var elapsedTime = renameOldTable(database)
        Log.i(this.javaClass.name, "Renaming old table: Elapsed Time: ${elapsedTime} ms")

        elapsedTime = createNewTable(database)
        Log.i(this.javaClass.name, "Creating new table: Elapsed Time: ${elapsedTime} ms")

        elapsedTime = migrateData(database)
        Log.i(this.javaClass.name, "Migrate the data: Elapsed Time: ${elapsedTime} ms")

        elapsedTime = dropOldTable(database)
        Log.i(this.javaClass.name, "Deleting old table: Elapsed Time: ${elapsedTime} ms")

        elapsedTime = System.currentTimeMillis() - timeStarted

        Log.i(this::class.java.name, "Migration elapsed Time: ${elapsedTime} ms")

    }

    fun createNewTable(db: SupportSQLiteDatabase) : Long {
        val timeStarted = System.currentTimeMillis()

        // id is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns a value when
        // a copied row has a null id.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `song_hits` (
                `id` INTEGER,
                `song_id` INTEGER NOT NULL,
                `hit_time` TEXT NOT NULL,
                `artist_id` INTEGER NOT NULL,
                `genre_id` INTEGER,
                `playlist_id` INTEGER,
                `latitude_app` REAL,
                `longitude_app` REAL,
                `uuid` TEXT,
                `source` INTEGER,
                `platform` TEXT NOT NULL,
                `platform_os` TEXT NOT NULL,
                `platform_version` TEXT NOT NULL,
                PRIMARY KEY(`id`)
            )
        """)

        //index
        db.execSQL("CREATE UNIQUE INDEX `index_song_hits_song_id_hit_time` ON `song_hits` (`song_id`, `hit_time`)")

        return System.currentTimeMillis() - timeStarted


    }

    fun dropOldTable(db: SupportSQLiteDatabase) : Long {
        val timeStarted = System.currentTimeMillis()
        db.execSQL("DROP TABLE old_song_hits")

        return System.currentTimeMillis() - timeStarted


    }

    fun migrateData(db: SupportSQLiteDatabase) : Long {
        val timeStarted = System.currentTimeMillis()
        // SELECT * maps columns by position, so the old table must have the same 13 columns in
        // this order. Rows with a null artist_id would break the new NOT NULL constraint, and rows
        // whose artist_id is 0 are dropped as well.
        db.execSQL("""
            INSERT INTO `song_hits`
            SELECT *
            FROM `old_song_hits` osh
            WHERE osh.artist_id IS NOT NULL
                AND osh.artist_id <> 0
        """)

        return System.currentTimeMillis() - timeStarted


    }
    fun renameOldTable(db: SupportSQLiteDatabase) : Long {
        val timeStarted = System.currentTimeMillis()
        // Renaming frees the song_hits name for the new table.
        db.execSQL("ALTER TABLE song_hits RENAME TO old_song_hits")
        // Index names are shared across the whole database and the renamed table keeps its index,
        // so without this drop the new CREATE UNIQUE INDEX would fail on the name.
        db.execSQL("DROP INDEX IF EXISTS `index_song_hits_song_id_hit_time`")

        return System.currentTimeMillis() - timeStarted
    }
}
