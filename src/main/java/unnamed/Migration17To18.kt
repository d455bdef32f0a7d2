/*
 * Room migration from schema 17 to 18 that first creates a subtitled_videos table, then sets
 * last_modified to 0 on the song_lyrics rows. Each step measures its own run time in milliseconds
 * for the log.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.util.Log

object Migration17To18 : Migration(17, 18) {

    private val TAG = Migration17To18::class.java.simpleName

    override fun migrate(database: SupportSQLiteDatabase) {
        val now = System.currentTimeMillis()
        var timer = createSubtitledVideosTable(database)
        Log.i(TAG, "New tables created: $timer ms")
        timer = updateLastModified(database)
        Log.i(TAG, "New tables created: $timer ms")
        Log.i(TAG, "Migration elapsed Time: ${System.currentTimeMillis() - now} ms")
    }

    /**
     * A partir do banco 18, criada a tabela que registra os ids dos videos com legenda.
     */
    private fun createSubtitledVideosTable(database: SupportSQLiteDatabase): Long {
        val now = System.currentTimeMillis()
        val subtitledVideos =
            "CREATE TABLE IF NOT EXISTS `subtitled_videos` (`song_lyrics_id` INTEGER NOT NULL, `youtube_id` TEXT NOT NULL, PRIMARY KEY(`song_lyrics_id`, `youtube_id`))"
        database.execSQL(subtitledVideos)
        return System.currentTimeMillis() - now
    }

    private fun updateLastModified(database: SupportSQLiteDatabase): Long {
        val now = System.currentTimeMillis()
        // The statement has no WHERE clause, so it changes every row in song_lyrics.
        database.execSQL("UPDATE song_lyrics SET last_modified = 0;")
        return System.currentTimeMillis() - now
    }
}
