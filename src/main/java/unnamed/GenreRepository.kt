package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The genres the user listens to most, as slugs, in the order the song database ranks them. */
object GenreRepository {
    suspend fun getGenreList(): List<String> = suspendCoroutine { continuation ->
        SongRepository.getAllSources().executeAsync { result ->
            val genres = (result as? AsyncQuery.Result.Success<List<GenreHitCount>>)?.value
            continuation.resume(genres?.mapNotNull { it.genreSlug } ?: emptyList())
        }
    }
}
