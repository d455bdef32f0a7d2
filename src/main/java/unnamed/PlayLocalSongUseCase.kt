package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.media.local.LocalSong

/** Plays a song of the device library picked from the recent items, and opens its lyrics. */
class PlayLocalSongUseCase(private val context: Context) {

    fun playRecentSong(song: LocalSong) {
        val playerLoadTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
            .setOpenLyricsActivity(true)
            .setAutoPlay(true)
            .setPersist(true)
            .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS)
            .build(context)
        PlayerStarter.start(context, playerLoadTask)
    }
}
