/*
 * Room migration from version 13 to 14 that fills in missing song_state values in playlist_song
 * and logs how long the update took.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.util.Log

import com.fennenex.player.letras.backend.models.media.Media

internal object Migration13To14 : Migration(13, 14) {

    /**
     * Migration that adds a stateId to the songs that exist in a given Playlist.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        val startTime = System.currentTimeMillis()

        // Rows with a song_id get a non-local source id and the rest get the LOCAL id. Rows that
        // already hold a state are left alone, so running the update again changes nothing.
        database.execSQL(
            """
                UPDATE playlist_song
                SET song_state =
                    (
                        CASE WHEN song_id IS NOT NULL
                            THEN ${Media.Source.LETRAS.id}
                        ELSE
                            ${Media.Source.LOCAL.id} END
                    )
                WHERE song_state IS NULL;
                """
        )

        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime
        Log.i(Migration13To14::class.java.name, "Migration elapsed Time: $elapsedTime ms")
    }
}
