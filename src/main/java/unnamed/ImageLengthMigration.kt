/*
 * Room migration from schema version 9 to 10 that adds a nullable length column to the image table
 * and fills it with each stored file's size on disk. Rows whose file no longer exists keep a null
 * length. The elapsed time is logged at info level when the work finishes.
 */
package unnamed

import android.database.Cursor
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

object ImageLengthMigration : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val start = System.currentTimeMillis()

        // 1. Add the "length" column in the "image" table
        database.execSQL("ALTER TABLE image ADD COLUMN length INTEGER;")

        // 2. Retrieve the paths of all images from the "image" table
        val cursor: Cursor? = try {
            database.query("SELECT path FROM image")
        } catch (e: SecurityException) {
            e.printStackTrace()
            // If the query throws a SecurityException, the backfill is skipped, but the column
            // added above still remains.
            null
        }

        cursor?.apply {
            if (moveToFirst()) {
                do {
                    val imagePath: String = getString(getColumnIndex("path"))
                    val file = File(imagePath)
                    if (file.exists()) {
                        val fileSize = file.length()
                        // Update the length of the image file
                        val updateQuery = "UPDATE image SET length = ? WHERE path = ?"
                        // Binding both values as arguments keeps paths that contain quotes from
                        // breaking the statement.
                        database.execSQL(updateQuery, arrayOf(fileSize, imagePath))
                    }
                } while (moveToNext())
            }
            close()
        }
        val end = System.currentTimeMillis()
        val elapsedTime = end - start
        Log.i(ImageLengthMigration::class.java.name, "Migration elapsed Time: $elapsedTime ms")
    }
}
