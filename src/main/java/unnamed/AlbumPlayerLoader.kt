/*
 * Loads one album into the player. taskType identifies the task by its two album keys, and
 * loadResponse runs a PlaylistLoader album request and turns its outcome into a player task
 * result. Every other option goes unchanged to PlayerLoadTask, with isTranslation fixed at false.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlaylistLoader
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode

/**
 * Load task for one album identified by albumArtistDns and albumUrl; isTranslation is
 * always false for it.
 */
class AlbumPlayerLoader(
    context: Context,
    private val albumArtistDns: String,
    private val albumUrl: String,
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
    lyricsSourceAction = lyricsSourceAction,
) {

    /**
     * A new TaskType is built from albumArtistDns and albumUrl on every read; nothing is cached.
     */
    override val taskType
        get() = PlayerLoadTask.TaskBuilder.TaskType.ArtistAlbumsType(
            albumsArtistDns = albumArtistDns,
            albumUrl = albumUrl
        )

    override fun loadResponse(): PlayerLoader.TaskResult {
        // execute() returns the finished result, so loadResponse returns only after the album
        // request has completed.
        val taskResult = PlaylistLoader()
            .createAlbumTask(appContext, albumArtistDns, albumUrl)
            .execute()
        // Only ErrorResult is matched by type; any other result goes through an `as` cast to
        // PlaylistResult, which throws ClassCastException for any other type.
        return when (taskResult) {
            is PlaylistLoader.TaskResult.ErrorResult ->
                PlayerLoader.Error.fromPlaylistError(taskResult.error).let { error -> PlayerLoader.TaskResult.Failure(this, error) }
            else ->
                (taskResult as PlaylistLoader.TaskResult.PlaylistResult).playlist.let { playlist ->
                    PlayerLoader.TaskResult.Loaded(this, playlist)
                }
        }
    }
}
