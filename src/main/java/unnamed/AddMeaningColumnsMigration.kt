/*
 * Room migration from schema version 27 to 28 that adds three integer columns to song_lyrics and
 * logs the time taken.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddMeaningColumnsMigration : Migration(27, 28) {

    private val TAG = AddMeaningColumnsMigration::class.java.simpleName

    override fun migrate(database: SupportSQLiteDatabase) {
        val timestamp = System.currentTimeMillis()
        addMeaningColumns(database)
        logWithClassTag("addMeaningColumnsToSongLyrics: ${System.currentTimeMillis() - timestamp} ms")

        // Both log lines measure from the same start time, so with one step they report nearly the
        // same value.
        logWithClassTag("Migration elapsed time: ${System.currentTimeMillis() - timestamp} ms")
    }

    private fun addMeaningColumns(database: SupportSQLiteDatabase) {
        // Add meaning info columns
        database.execSQL("ALTER TABLE song_lyrics ADD COLUMN `meaning_en` INTEGER NOT NULL DEFAULT 0;")
        database.execSQL("ALTER TABLE song_lyrics ADD COLUMN `meaning_es` INTEGER NOT NULL DEFAULT 0;")
        database.execSQL("ALTER TABLE song_lyrics ADD COLUMN `meaning_pt` INTEGER NOT NULL DEFAULT 0;")
    }

}
