/*
 * Defines the app's main Room database, stored as letras.sqlite, with its DAO accessors, and keeps
 * one lazily built instance in the companion. getInstance, beginDeletion and endDeletion
 * synchronize on the companion and share the instance and isDeleting state, so callers get
 * DeletingException while the files are being removed. deleteSqliteFiles wraps the removal between
 * beginDeletion and endDeletion, after which the next getInstance builds a fresh database. When
 * the file is first created, a callback installs a trigger on songs and seeds four default
 * playlists.
 */
package com.fennenex.player.letras.backend.database

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fennenex.player.letras.backend.models.Playlist
import java.io.File
import unnamed.AppContextHolder
import unnamed.FileHelper
import unnamed.AddMeaningColumnsMigration
import unnamed.AddRomanizationMigration
import unnamed.AlbumReferenceDao
import unnamed.ArtistReferenceDao
import unnamed.AudioSourceDao
import unnamed.CacheDao
import unnamed.ComposerLyricsDao
import unnamed.ContribSubtitleDaoContract
import unnamed.ContribVideoDao
import unnamed.ImageLengthMigration
import unnamed.ImageStore
import unnamed.LibraryMigration7To8
import unnamed.LyricsMetadataDao
import unnamed.Migration11To12
import unnamed.Migration13To14
import unnamed.Migration15To16
import unnamed.Migration17To18
import unnamed.Migration21To22
import unnamed.Migration8To9
import unnamed.PlaylistCollectionDao
import unnamed.PlaylistDao
import unnamed.PlaylistMigration1To2
import unnamed.PlaylistSongStateMigration
import unnamed.SongDao
import unnamed.SongLyricsDao
import unnamed.SongSubtitleDao
import unnamed.SyncDao
import unnamed.UserDao
import unnamed.SerialExecutor2

abstract class LetrasDatabase : RoomDatabase() {

    abstract fun contributorDao(): UserDao

    abstract val dao: SongDao

    abstract fun lyricsDao(): LyricsMetadataDao

    abstract fun getSongSubtitleDao(): SongSubtitleDao

    abstract fun audioSourcesMetadataDao(): AudioSourceDao

    abstract fun getCacheDao(): CacheDao

    abstract fun songLyricsDao(): SongLyricsDao

    abstract fun getComposerLyricsDao(): ComposerLyricsDao

    abstract fun playlistSongDao(): PlaylistCollectionDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun getSyncDao(): SyncDao

    abstract fun getArtistReferenceDao(): ArtistReferenceDao

    abstract val letrasAlbumReferencesDao: AlbumReferenceDao

    abstract fun getImageStore(): ImageStore

    abstract fun getContribVideoDao(): ContribVideoDao

    abstract val contribSubtitleDao: ContribSubtitleDaoContract

    companion object {

        private val TAG = LetrasDatabase::class.java.simpleName

        /**
         * Built on the first getInstance call and reused until endDeletion drops it.
         */
        private var instance: LetrasDatabase? = null

        // Set while the sqlite files are being removed; blocks new database access.
        private var isDeleting = false

        /**
         * The context is only used for the first build; later calls return the cached instance
         * whatever context they pass. Room applies the listed migrations when opening an older
         * file, and CreateCallback runs only when the file is created from scratch.
         */
        @Synchronized
        fun getInstance(context: Context): LetrasDatabase {

            if (isDeleting) {
                throw DeletingException()
            }

            if (instance == null) {
                instance = Room.databaseBuilder(context, LetrasDatabase::class.java, "letras.sqlite")
                        .run {
                            addCallback(CreateCallback())
                            addMigrations(
                                    PlaylistMigration1To2, LibraryMigration7To8, Migration8To9, ImageLengthMigration,
                                    Migration11To12, Migration13To14, PlaylistSongStateMigration, Migration15To16,
                                    Migration17To18, Migration21To22, AddRomanizationMigration, AddMeaningColumnsMigration
                            )
                        }
                        .build()
            }

            return instance!!
        }

        @Synchronized
        fun beginDeletion() {
            isDeleting = true
            // Pending SerialExecutor2 tasks are cleared only after the flag already blocks new
            // access through getInstance.
            SerialExecutor2.clearTasks()
        }

        /**
         * Dropping the cached instance makes the next getInstance call build a new one against
         * whatever files remain.
         */
        @Synchronized
        fun endDeletion() {
            isDeleting = false
            instance?.close()
            instance = null
        }

        /**
         * Returns false when the app data directory is missing or empty, or when an exception is
         * thrown. Returns true when the databases directory is already missing or empty, or once
         * every matching file has been attempted, even if some deletions failed. The finally block
         * runs endDeletion on every path, including the early returns, so the flag is always
         * cleared and the cached instance closed.
         */
        fun deleteSqliteFiles(): Boolean {

            var result = false
            beginDeletion()

            try {
                val dexdDir = AppContextHolder.requireAppContext().cacheDir
                // The cache directory's parent is the app's data directory, which holds the
                // databases folder Room writes to.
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
                    // Each outcome is only logged, so a failed delete does not change the return
                    // value.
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
         * Reached only through CreateCallback when Room first creates the file, so databases
         * reached by migration get neither the trigger nor the default rows from here. In the
         * trigger, a NULL on either side of <> makes the condition unknown, so such changes do not
         * delete main versions.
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

            // One timestamp is shared so all four playlists get identical created, modified and
            // accessed times.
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

        /**
         * Registered in getInstance; its onCreate delegates to onDatabaseCreated.
         */
        class CreateCallback : RoomDatabase.Callback() {

            override fun onCreate(db: SupportSQLiteDatabase) {
                onDatabaseCreated(db)
            }
        }
    }

    abstract class DatabaseException(msg: String) : Exception(msg)

    /**
     * Thrown by getInstance while isDeleting is set, that is, between beginDeletion and
     * endDeletion.
     */
    class DeletingException : DatabaseException("Trying to access database while deleting it")
}
