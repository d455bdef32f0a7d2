package com.fennenex.player.letras.backend.database

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fennenex.player.letras.backend.models.Playlist
import java.io.File
import unnamed.AppContextHolder3
import unnamed.FileHelper
import unnamed.LetrasDao1
import unnamed.LetrasDao10
import unnamed.LetrasDao11
import unnamed.LetrasDao12
import unnamed.LetrasDao13
import unnamed.LetrasDao14
import unnamed.LetrasDao15
import unnamed.LetrasDao16
import unnamed.LetrasDao2
import unnamed.LetrasDao3
import unnamed.LetrasDao4
import unnamed.LetrasDao5
import unnamed.LetrasDao6
import unnamed.LetrasDao7
import unnamed.LetrasDao8
import unnamed.LetrasDao9
import unnamed.LetrasMigration1
import unnamed.LetrasMigration10
import unnamed.LetrasMigration11
import unnamed.LetrasMigration12
import unnamed.LetrasMigration13
import unnamed.LetrasMigration14
import unnamed.LetrasMigration15
import unnamed.LetrasMigration16
import unnamed.LetrasMigration17
import unnamed.LetrasMigration18
import unnamed.LetrasMigration19
import unnamed.LetrasMigration2
import unnamed.LetrasMigration20
import unnamed.LetrasMigration21
import unnamed.LetrasMigration22
import unnamed.LetrasMigration23
import unnamed.LetrasMigration24
import unnamed.LetrasMigration25
import unnamed.LetrasMigration26
import unnamed.LetrasMigration27
import unnamed.LetrasMigration3
import unnamed.LetrasMigration4
import unnamed.LetrasMigration5
import unnamed.LetrasMigration6
import unnamed.LetrasMigration7
import unnamed.LetrasMigration8
import unnamed.LetrasMigration9
import unnamed.SerialExecutor2

/**
 * Room database behind "letras.sqlite". A single instance is cached in the companion, and access
 * is refused while its files are being deleted.
 */
abstract class LetrasDatabase : RoomDatabase() {

    abstract fun getDao1(): LetrasDao1

    abstract fun getDao2(): LetrasDao2

    abstract fun getDao3(): LetrasDao3

    abstract fun getDao4(): LetrasDao4

    abstract fun getDao5(): LetrasDao5

    abstract fun getDao6(): LetrasDao6

    abstract fun getDao7(): LetrasDao7

    abstract fun getDao8(): LetrasDao8

    abstract fun getDao9(): LetrasDao9

    abstract fun getDao10(): LetrasDao10

    abstract fun getDao11(): LetrasDao11

    abstract fun getDao12(): LetrasDao12

    abstract fun getDao13(): LetrasDao13

    abstract fun getDao14(): LetrasDao14

    abstract fun getDao15(): LetrasDao15

    abstract fun getDao16(): LetrasDao16

    companion object {

        private val TAG = LetrasDatabase::class.java.simpleName

        private var instance: LetrasDatabase? = null

        // Set while the sqlite files are being removed; blocks new database access.
        private var isDeleting = false

        /**
         * Synchronized so that concurrent first callers build only one instance, and so the
         * isDeleting check and the build happen under the same lock.
         */
        @Synchronized
        fun getDatabase(context: Context): LetrasDatabase {

            // Callers get DeletingException between beginDeletion and endDeletion rather than a
            // database whose files are being removed.
            if (isDeleting) {
                throw DeletingException()
            }

            if (instance == null) {
                instance = Room.databaseBuilder(context, LetrasDatabase::class.java, "letras.sqlite")
                        .run {
                            addCallback(CreateCallback())
                            // Room chains these migrations from the file's stored version up to
                            // the current one. If a step is missing, Room fails to open the
                            // database because no fallback is configured.
                            addMigrations(
                                    LetrasMigration1, LetrasMigration2, LetrasMigration3, LetrasMigration4, LetrasMigration5,
                                    LetrasMigration6, LetrasMigration7, LetrasMigration8, LetrasMigration9, LetrasMigration10,
                                    LetrasMigration11, LetrasMigration12, LetrasMigration13, LetrasMigration14, LetrasMigration15,
                                    LetrasMigration16, LetrasMigration17, LetrasMigration18, LetrasMigration19, LetrasMigration20,
                                    LetrasMigration21, LetrasMigration22, LetrasMigration23, LetrasMigration24, LetrasMigration25,
                                    LetrasMigration26, LetrasMigration27
                            )
                        }
                        .build()
            }

            return instance!!
        }

        /**
         * Sets the flag before clearing SerialExecutor2's tasks.
         */
        fun beginDeletion() {
            isDeleting = true
            SerialExecutor2.clearTasks()
        }

        /**
         * Dropping the cached instance makes the next getDatabase call build a new one against
         * whatever files remain.
         */
        fun endDeletion() {
            isDeleting = false
            instance = null
        }

        /**
         * Returns true when the files were removed or the databases folder was already empty or
         * absent. Returns false when the app data folder is missing or empty, or when an exception
         * is thrown. endDeletion runs in finally on every path, including the early returns.
         */
        fun deleteSqliteFiles(): Boolean {

            var result = false
            beginDeletion()

            try {
                // The parent of cacheDir is the app's data folder, and Room keeps its files in its
                // "databases" child.
                val dexdDir = AppContextHolder3.appContext.cacheDir
                val databaseFilesParentDir = File(dexdDir.parent)

                if (!databaseFilesParentDir.exists() || databaseFilesParentDir.list().isEmpty()) {
                    Log.w(TAG, "Couldn't delete the Letras sqlites. \"${databaseFilesParentDir.absolutePath}\" doesn't exist")
                    return false
                }

                val databasesDir = File(databaseFilesParentDir, "databases")

                if (!databasesDir.exists() || databasesDir.list().isEmpty()) {
                    Log.i(TAG, "The Letras sqlite files are already deleted")
                    return true
                }

                var files = FileHelper().findFiles(databasesDir, "letras.sqlite")

                for (file in files) {
                    // A failed delete is only logged and does not change the result.
                    val deleted = file.delete()
                    Log.i(TAG, "[${if (deleted) "OK" else "FAILED"}] Deleting \"${file.absolutePath}\"")
                }

                Log.i(TAG, "The Letras sqlite files were deleted.")
                result = true

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Clear Letras sqlite file error")
            } finally {
                endDeletion()
            }

            return result
        }

        /**
         * Runs only when Room creates the file, not on migration. It runs again after
         * deleteSqliteFiles when the database is rebuilt.
         */
        private fun onDatabaseCreated(db: SupportSQLiteDatabase) {

            // Drops the cached main versions of a song when its Letras address changes or it becomes instrumental.
            db.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS check_audio_sources_main_versions_on_songs_row_update AFTER UPDATE ON songs
                WHEN (
                    OLD.letras_dns <> NEW.letras_dns
                    OR OLD.letras_url <> NEW.letras_url
                ) OR (
                    OLD.instrumental <> NEW.instrumental
                    AND NEW.instrumental = 1
                )
                BEGIN
                    DELETE FROM audio_sources_main_versions
                    WHERE song_source = OLD.source
                    AND song_source_id = OLD.source_id;
                END
            """
            )

            Log.i(TAG, "onDbCreated")

            // The four default playlists share one timestamp for their creation, modification and
            // access times.
            val ts = System.currentTimeMillis()

            // Default playlists
            db.execSQL(
                "INSERT INTO playlists (title, type, created_at, last_modified, last_accessed) VALUES " +
                        "('${Playlist.Type.FAVORITE.title}', ${Playlist.Type.FAVORITE.id}, $ts, $ts, $ts), " +
                        "('${Playlist.Type.LAST_LISTENED.title}', ${Playlist.Type.LAST_LISTENED.id}, $ts, $ts, $ts), " +
                        "('${Playlist.Type.SEARCH_HISTORY.title}', ${Playlist.Type.SEARCH_HISTORY.id}, $ts, $ts, $ts), " +
                        "('${Playlist.Type.TEMPORARY.title}', ${Playlist.Type.TEMPORARY.id}, $ts, $ts, $ts)"
            )
        }

        class CreateCallback : RoomDatabase.Callback() {

            override fun onCreate(db: SupportSQLiteDatabase) {
                onDatabaseCreated(db)
            }
        }
    }

    abstract class DatabaseException(msg: String) : Exception(msg)

    class DeletingException : DatabaseException("Trying to access database while deleting it")
}
