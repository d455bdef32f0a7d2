/*
 * Room migration from schema 25 to 26. It adds three nullable romanization columns to song_lyrics,
 * then logs how long the column step took and how long the whole migration took.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import kotlin.system.measureTimeMillis

object AddRomanizationMigration : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val startTime = System.currentTimeMillis()

        run {
            val elapsedTime = measureTimeMillis {
                addRomanizationColumnsToSongLyrics(database)
            }
            this.logWithClassTag("addRomanizationColumnsToSongLyricsDuration: $elapsedTime ms")
        }

        this.logWithClassTag("Migration elapsed time: ${System.currentTimeMillis() - startTime} ms")
    }

    fun addRomanizationColumnsToSongLyrics(db: SupportSQLiteDatabase) {
        // Each ALTER TABLE statement adds exactly one column with no default, so existing rows
        // hold NULL in all three new columns.
        db.execSQL("ALTER TABLE song_lyrics ADD COLUMN `romanization_id` INT")
        db.execSQL("ALTER TABLE song_lyrics ADD COLUMN `romanization_name` TEXT")
        db.execSQL("ALTER TABLE song_lyrics ADD COLUMN `romanization_lyrics` TEXT")
    }
}
