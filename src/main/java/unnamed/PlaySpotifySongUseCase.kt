package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade

/** Plays a Spotify song picked from the recent items in the Spotify player mode; the player opens its lyrics. */
class PlaySpotifySongUseCase(private val context: Context) {

    fun openLyricsForSong(song: SpotifyMedia2) {
        val playerLoadTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
            .setPlayerMode(PlayerFacade.PlayerMode.SPOTIFY)
            .setOpenLyricsActivity(true)
            .setPersist(true)
            .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS)
            .build(context)
        PlayerStarter.start(context, playerLoadTask)
    }
}
