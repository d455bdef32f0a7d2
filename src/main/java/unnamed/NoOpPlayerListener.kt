/*
 * Open, so subclasses can override just the player events they care about and inherit empty bodies
 * for the rest. No callback stores state or forwards anything, so an instance can stand in
 * wherever a listener is required.
 */
package unnamed

import com.fennenex.player.letras.backend.player.PlayerFacade

/**
 * Player listener whose callbacks all do nothing.
 */
open class NoOpPlayerListener : SpotifyPlayerListener {
    override fun onRepeatModeChanged(repeatMode: PlayerFacade.RepeatMode) {
    }

    override fun onSongChanged(song: SpotifyMedia2) {
    }

    override fun onShuffleAvailabilityChanged(enabled: Boolean) {
    }

    override fun onShuffleChanged(isShuffleEnabled: Boolean) {
    }

    override fun onRepeatAvailabilityChanged(enabled: Boolean) {
    }

    override fun onPositionChanged(position: Long) {
    }

    override fun onSeekAvailabilityChanged(enabled: Boolean) {
    }

    /**
     * The song is nullable here, unlike in onSongChanged; it is ignored either way.
     */
    override fun onPlaybackSessionChanged(isActive: Boolean, song: SpotifyMedia2?) {
    }

    override fun onPreviousAvailabilityChanged(enabled: Boolean) {
    }

    override fun onNextAvailabilityChanged(enabled: Boolean) {
    }
}
