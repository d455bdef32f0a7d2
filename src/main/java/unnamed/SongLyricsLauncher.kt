/*
 * Opens a song's lyrics by building a persisted load task for it, with a fixed player mode and the
 * RECENT_ITEMS source action. The task is then started through PlayerStarter.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.media.MediaEntry
import com.fennenex.player.letras.backend.player.PlayerFacade

class SongLyricsLauncher(private val context: Context) {

    fun openLyricsForSong(song: MediaEntry) {
        val task = PlayerLoadTask.TaskBuilder(
            PlayerLoadTask.TaskBuilder.TaskType.SongType(song)
        )
            .setPlayerMode(PlayerFacade.PlayerMode.SPOTIFY)
            .setPersist(true)
            .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS)
            .build(context)

        // The task is built with this launcher's context and started with that same context.
        PlayerStarter.start(context, task)
    }
}
