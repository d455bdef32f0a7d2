package unnamed

import android.content.Context
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

/** Starts playback of a load task: binds the player service if needed and runs the task on its player. */
object PlayerStarter {
    @JvmStatic
    fun start(context: Context, task: PlayerLoadTask) {
        PlayerMediaBridge.getInstance().init(context.applicationContext, object : PlayerMediaBridge.PlayerServiceListener {
            override fun onPlayerServiceAvailable(playerService: PlayerService) {
                task.executeAsync(playerService.playerFacade)
            }
        })
    }
}
