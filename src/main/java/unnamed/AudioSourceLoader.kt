package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.alternativeplayersourcesearchers.DaggerAppComponent
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.enums.AudioSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds where to play a song shown read-only: the device's own copy when the user's default
 * source is the library, else the default source (Spotify, the other app, YouTube).
 */
class AudioSourceLoader(private val repository: UserDefaultAudioSourceRepository, private val context: Context) {

    sealed class Result {
        object NotFound : Result()
        class Local(val song: BaseSong) : Result()
        class Spotify(val song: BaseSong) : Result()
        class YouTube(val song: BaseSong) : Result()
        class OtherPlayerTrack(val song: BaseSong) : Result()
    }

    suspend fun load(song: BaseSong): Result = when (repository.getDefaultAudioSource()) {
        AudioSource.LIBRARY -> findLocal(song)?.let { Result.Local(it) } ?: Result.NotFound
        AudioSource.SPOTIFY -> Result.Spotify(song)
        AudioSource.GENERIC_INTEGRATION -> Result.OtherPlayerTrack(song)
        AudioSource.YOUTUBE -> if (song.name.isNullOrEmpty()) Result.NotFound else Result.YouTube(song)
    }

    /** The library's search, as the audio-source sheet's: the song's main version on the device, else its best match. */
    private suspend fun findLocal(song: BaseSong): BaseSong? = withContext(Dispatchers.IO) {
        DaggerAppComponent(song).performSearch(context).let { it.mainVersion ?: it.songs?.firstOrNull() }
    }
}
