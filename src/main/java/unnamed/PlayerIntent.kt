package unnamed

import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * An intent that opens the lyrics screen and hands it a player load task (deep links, notifications).
 * The task stays in this process until the screen takes it, once.
 */
object PlayerIntent {
    private const val EXTRA_TASK_ID = "ik_player_load_task_id"
    private val pendingTasks = ConcurrentHashMap<String, PlayerLoadTask>()

    class PlayerIntentBuilder(val song: BaseSong, private val task: PlayerLoadTask) {
        fun build(context: Context): Intent {
            val taskId = UUID.randomUUID().toString()
            pendingTasks[taskId] = task
            // A link's song has no read-mode song: the task plays it, so the screen follows the player's songs.
            // Another player's song is the read-mode song, and the screen follows that player's next songs.
            val otherPlayerSong = song as? LyricsMedia
            val initialConfig = InitialConfig(
                null, task.lyricsSourceAction, task.lyricsPlayerLoadMode, task.autoPlay, otherPlayerSong != null,
                otherPlayerSong?.let { ParcelableSong(it) }, null, task.isTranslation,
            )
            return Intent(context, LyricsActivity::class.java)
                .putExtra(EXTRA_TASK_ID, taskId)
                .putExtra(LyricsActivity.EXTRA_INITIAL_CONFIG, initialConfig)
        }
    }

    fun takeTask(intent: Intent): PlayerLoadTask? = intent.getStringExtra(EXTRA_TASK_ID)?.let { pendingTasks.remove(it) }
}
