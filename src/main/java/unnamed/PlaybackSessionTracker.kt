package unnamed

import com.fennenex.player.letras.backend.player.MediaSessionManager2
import com.fennenex.player.letras.backend.player.PlayerFacade
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the media session active while the user plays through this app, so the headset and lock
 * screen keys reach the player again after another mode deactivated it.
 */
class PlaybackSessionTracker(private val facade: PlayerFacade, private val scope: CoroutineScope) {
    private var sessionStarted = false

    fun onPlayRequested() {
        MediaSessionManager2.getInstance(facade.context).activate()
        sessionStarted = true
    }

    fun isSessionStarted(): Boolean = sessionStarted

    fun release() {
        sessionStarted = false
    }
}
