/*
 * Builds a Playlist from an artist's songs for the player, blocking the calling thread until an
 * asynchronous callback settles the result. loadResponse hands a callback to LocalizedApi, which
 * picks the artist (the given local one, or one fetched from the API by slug), orders its songs by
 * name or by hits, and completes a CompletableFuture with either Loaded or a Failure carrying a
 * PlayerLoader error. The calling thread then reads that future. taskType identifies the task by
 * its artist and sorting order.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import java.util.concurrent.CompletableFuture

class ArtistPlaylistPlayerLoader(
    private val context: Context,
    val artist: Artist2,
    val playlistSortingType: PlayerLoader.PlaylistSortingType,
    firstPlaylistSong: PlayerLoader.PlaybackSource?,
    persist: Boolean,
    autoPlay: Boolean,
    shuffleMode: ShuffleMode?,
    origin: PlayerLoader.Origin,
    facadePlayerMode: PlayerFacade.PlayerMode?,
    lyricsPlayerLoadMode: LyricsPlayerLoadMode?,
    doOpenLyricsActivity: Boolean,
    lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?
) : PlayerLoadTask(
    context = context,
    firstPlaylistSong = firstPlaylistSong,
    persist = persist,
    autoPlay = autoPlay,
    shuffleMode = shuffleMode,
    isTranslation = false,
    origin = origin,
    facadePlayerMode = facadePlayerMode,
    lyricsPlayerLoadMode = lyricsPlayerLoadMode,
    doOpenLyricsActivity = doOpenLyricsActivity,
    lyricsSourceAction = lyricsSourceAction
) {

    override fun loadResponse(): PlayerLoader.TaskResult {
        // This future turns the callback-based LocalizedApi into this method's return value, so
        // each exit path of the callback completes it before returning.
        val completableFuture = CompletableFuture<PlayerLoader.TaskResult>()

        LocalizedApi.getInstanceAsync(context) { localizedApi ->
            val artist2: Artist2

            if (artist.isLocal()) {
                artist2 = artist
            } else {
                // A non-local artist can be fetched only when it is a LetrasArtist with a
                // non-empty slug, and any other case fails with GENERIC_API_ERROR.
                val dns = (artist as? LetrasArtist)?.slug
                if (dns == null || dns.isEmpty()) {
                    completableFuture.complete(PlayerLoader.TaskResult.Failure(this, PlayerLoader.Error.GENERIC_API_ERROR))
                    return@getInstanceAsync
                }

                // The getArtist call is run through ApiCalls.execute, whose result holds both a
                // body and a RetrofitError that is NO_ERROR on success.
                val apiResult = ApiCalls.execute(localizedApi.getArtist(dns))
                val artistProto = apiResult.body
                val retrofitError = apiResult.error

                // An error occurred while retrieving the artist
                if (retrofitError != RetrofitError.NO_ERROR) {
                    val error = PlayerLoader.Error.fromRetrofitError(retrofitError)
                    completableFuture.complete(PlayerLoader.TaskResult.Failure(this, error))
                    return@getInstanceAsync
                }

                // The body is treated as non-null once the error is NO_ERROR.
                artist2 = ProtoArtistItem(artistProto!!)
            }

            // Gets the songs according to the requested sorting order
            val songs = when (playlistSortingType) {
                PlayerLoader.PlaylistSortingType.NAME -> artist2.getSongsSortedByName(appContext)
                PlayerLoader.PlaylistSortingType.HITS -> artist2.topSongs
            }

            // No songs to play
            if (songs.isEmpty()) {
                completableFuture.complete(PlayerLoader.TaskResult.Failure(this, PlayerLoader.Error.PLAYLIST_EMPTY))
                return@getInstanceAsync
            }

            // Builds the playlist
            val playlist = Playlist(songs)
            playlist.setTitle(artist2.getDisplayName(appContext))

            completableFuture.complete(PlayerLoader.TaskResult.Loaded(this, playlist))
        }

        // Waits for the callback to complete the future, and an interruption during the wait is
        // reported as GENERIC_API_ERROR.
        return try {
            completableFuture.get()
        } catch (e: InterruptedException) {
            PlayerLoader.TaskResult.Failure(this, PlayerLoader.Error.GENERIC_API_ERROR)
        }
    }

    override val taskType
        get() = PlayerLoadTask.TaskBuilder.TaskType.ArtistPlaylistType(artist, playlistSortingType)

}
