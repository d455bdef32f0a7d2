/*
 * Room migration from schema version 1 to 2 that creates a playlist table and logs how long the
 * statement took.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.util.Log

object PlaylistMigration1To2 : Migration(1, 2) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val start = System.currentTimeMillis()
        // There is no IF NOT EXISTS, so if a playlist table already exists SQLite rejects this
        // statement and the migration fails.
        db.execSQL(
            "CREATE TABLE playlist (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "title TEXT," +
                    "subtitle TEXT," +
                    "songs TEXT" +
                    ")"
        )
        val elapsed: Long = System.currentTimeMillis() - start
        Log.i(
            PlaylistMigration1To2::class.java.name,
            "Migration elapsed Time: $elapsed ms"
        )
    }
}
