package unnamed

import com.fennenex.player.letras.backend.player.PlayerFacade

/**
 * Player listener whose callbacks all do nothing.
 */
open class NoOpPlayerListener : PlayerListener {
    /**
     * Subclasses override only the callbacks they need and leave the others empty.
     */
    override fun onBufferingChanged(buffering: Boolean) {
    }

    override fun onLoadingChanged(loading: Boolean) {
    }

    override fun onPlayingChanged(playing: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: PlayerFacade.RepeatMode) {
    }

    override fun onShuffleChanged(shuffle: Boolean) {
    }

    override fun onPrepared(prepared: Boolean) {
    }

    override fun onError(error: Boolean) {
    }

    /**
     * Progress updates are dropped as well unless a subclass overrides this.
     */
    override fun onProgressChanged(progress: Long) {
    }
}
