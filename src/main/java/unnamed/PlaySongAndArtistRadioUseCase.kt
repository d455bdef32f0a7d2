/*
 * Starts artist radio for one song and opens its lyrics. It first reads the user's video auto-play
 * setting and builds a persisted load task for the song's artist with that setting. It then starts
 * the player with the task and finally opens the auto-play acceptance tracking.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader

class PlaySongAndArtistRadioUseCase(private val context: Context) {
    
    suspend operator fun invoke(song: BaseSong) {
        val autoPlay = Settings.getOnOffSettingAsync(
            context,
            Settings.OnOffSetting.SEARCH_VIDEO_AUTO_PLAY
        )
        // The list always has exactly one entry; a song with no artist slug gives an empty string
        // rather than an empty list.
        val artistSlugs = listOf(song.artistSlug ?: "")
        val playerLoadTask = PlayerLoadTask.TaskBuilder(
            PlayerLoadTask.TaskBuilder.TaskType.ArtistsType(artistSlugs)
        )
            .setSource(PlayerLoader.PlaybackSource.SongSource(song))
            .setOpenLyricsActivity(true)
            .setAutoPlay(autoPlay)
            .setPersist(true)
            .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS)
            .build(context)
        PlayerStarter.start(context, playerLoadTask)
        // The value is taken from the built task, not from the raw setting, so the tracking sees
        // what the task was built with; it runs after the player has been asked to start.
        AutoPlayAcceptanceManager.beginAcceptance(
            playerLoadTask.autoPlay,
            AnalyticsMgrCommon.DirectLyricsSourceAction.LIBRARY_RECENT_ITEMS
        )
    }
    
}
