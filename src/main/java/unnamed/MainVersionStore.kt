/*
 * Reads and writes which stored song is the main version for an audio source and two string keys,
 * with each operation wrapped in an AsyncQuery. Loading finds the metadata row and then fetches
 * the full song by its source and source id. Saving first upserts the song, then inserts or
 * updates the metadata row keyed by audio source, artist slug and song slug. The database is
 * looked up through the app context each time it is read.
 */
package unnamed

import android.util.Log
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.enums.AudioSource

object MainVersionStore {

    private val TAG = MainVersionStore::class.java.simpleName

    private val database
        get() = LetrasDatabase.getInstance(AppContextHolder.appContext)

    @JvmStatic
    fun loadMainVersion(
        audioSource: AudioSource,
        letrasDns: String,
        letrasUrl: String
    ): AsyncQuery<BaseSong?> {
        return AsyncQuery {
            // If no row matches, the query yields null.
            val data = database.audioSourcesMetadataDao().findMainVersion(
                audioSource = audioSource,
                letrasDns = letrasDns,
                letrasUrl = letrasUrl
            ) ?: return@AsyncQuery null

            // Both song fields use !!, so a row without them throws NullPointerException inside
            // the query. Any run result other than Success yields null.
            val song = SongRepository.getFullSongBySourceId(
                source = data.songSource!!,
                sourceId = data.songSourceId!!
            )
            (song.runQuery() as? AsyncQuery.Result.Success<BaseSong>)?.value
        }
    }

    @JvmStatic
    fun saveMainVersion(audioSource: AudioSource, song: BaseSong): AsyncQuery<Unit> {
        return AsyncQuery {
            val artistSlug = song.artistSlug
            val songSlug = song.songSlug
            val songSource = song.source
            val sourceId = song.sourceId

            // If a slug or the source id is missing, nothing is written and the query finishes
            // with Unit.
            if (artistSlug.isNullOrEmpty() ||
                songSlug.isNullOrEmpty() ||
                sourceId.isNullOrEmpty()
            ) {
                Log.w(TAG, "Data is missing to save the Audio Source Main Version")
                return@AsyncQuery
            }

            // The song is stored before the metadata row, so a failed upsert leaves the metadata
            // untouched.
            val insertResult = SongRepository.upsertSong(song).runQuery()
            if (insertResult is AsyncQuery.Result.Failure) {
                Log.w(TAG, "Failed to persist the song while saving the Audio Source Main Version")
                return@AsyncQuery
            }

            // The artist slug goes into letrasDns and the song slug into letrasUrl, the same keys
            // that loadMainVersion searches by.
            val data = AudioSourcesConfig(
                audioSource = audioSource,
                letrasDns = artistSlug,
                letrasUrl = songSlug,
                songSource = songSource,
                songSourceId = sourceId
            )

            database.audioSourcesMetadataDao().apply {
                // Looks up an existing row by the same three keys to choose between update and
                // insert.
                if (findMainVersion(data.audioSource!!, data.letrasDns!!, data.letrasUrl!!) != null)
                    update(data)
                else
                    insert(data)
            }
        }
    }
}
