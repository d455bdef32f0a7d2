/*
 * Room migration from schema 14 to 15 that fills in song_state for playlist_song rows where it is
 * null. Rows with a media_song_id get the LOCAL source id, and all other rows get the LETRAS
 * source id. Existing non-null states are left untouched, and the elapsed time is logged at info
 * level.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.util.Log

import com.fennenex.player.letras.backend.models.media.Media

object PlaylistSongStateMigration : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val startTime = System.currentTimeMillis()

        database
                .execSQL("""
                UPDATE playlist_song
                SET song_state =
                    (
                        CASE WHEN media_song_id IS NOT NULL
                            THEN ${Media.Source.LOCAL.id}
                        ELSE
                            ${Media.Source.LETRAS.id} END
                    )
                WHERE song_state IS NULL;
                """)

        val elapsedTime = System.currentTimeMillis() - startTime
        Log.i(PlaylistSongStateMigration::class.java.name, "Migration elapsed Time: $elapsedTime ms")
    }
}
