package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.util.Log

internal object Migration11To12 : Migration(11, 12) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // This holds the start timestamp, not a duration. The log subtracts it from the current
        // time.
        val elapsedTime = System.currentTimeMillis()

        cleanUpMediaTables(database)
        database.execSQL("ALTER TABLE song ADD copyright_strike INTEGER NOT NULL DEFAULT 0;")

        Log.i(
            Migration11To12::class.java.name,
            "Migration elapsed Time: ${System.currentTimeMillis() - elapsedTime} ms"
        )
    }

    /**
     * Songs are deleted first, so the artist pass counts references only from the songs that
     * remain.
     */
    fun cleanUpMediaTables(sqlDatabase: SupportSQLiteDatabase) {
        /*
         * Deletes the songs without a local path (null or empty) whose name is shared
         * by more than one song without a local path.
         */
        sqlDatabase.execSQL("""
                DELETE FROM media_song
                WHERE name IN (
                    SELECT name
                    FROM media_song
                    WHERE path IS NULL OR path = ''
                    GROUP BY name
                    HAVING Count(*) > 1
                ) AND (path IS NULL OR path = '')
        """)

        // Deletes the artists with android_id -1 that no song references anymore.
        sqlDatabase.execSQL("""
            DELETE FROM media_artist
            WHERE android_id = -1 AND id NOT IN (
                SELECT media_artist_id
                FROM media_song
                GROUP BY media_artist_id
            )
        """)
    }
}
