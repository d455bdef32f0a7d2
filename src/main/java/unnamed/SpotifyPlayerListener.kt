/*
 * Narrows PlayerListener to Spotify: the capability callbacks it inherits get default bodies that
 * forward to Spotify-named methods, so an implementer writes the availability and session methods
 * instead. Muted and volume reports are dropped by default.
 */
package unnamed

import com.fennenex.player.letras.backend.player.PlayerFacade

/**
 * What the player facade hears from the Spotify connection: the song, the play session and which
 * controls Spotify allows now. The connection's own reports reach these names.
 */
interface SpotifyPlayerListener : PlayerListener {
    override fun onRepeatModeChanged(repeatMode: PlayerFacade.RepeatMode)
    override fun onSongChanged(song: SpotifyMedia2)
    fun onShuffleAvailabilityChanged(enabled: Boolean)
    override fun onShuffleChanged(isShuffleEnabled: Boolean)
    fun onRepeatAvailabilityChanged(enabled: Boolean)
    override fun onPositionChanged(position: Long)
    fun onSeekAvailabilityChanged(enabled: Boolean)
    fun onPlaybackSessionChanged(isActive: Boolean, song: SpotifyMedia2?)
    fun onPreviousAvailabilityChanged(enabled: Boolean)
    fun onNextAvailabilityChanged(enabled: Boolean)

    override fun onSeekableChanged(value: Boolean) = onSeekAvailabilityChanged(value)

    override fun onRepeatChanged(value: Boolean) = onRepeatAvailabilityChanged(value)

    override fun onCanToggleShuffleChanged(value: Boolean) = onShuffleAvailabilityChanged(value)

    /**
     * Only next availability follows can-skip; previous availability arrives through
     * onCanSkipPreviousChanged.
     */
    override fun onCanSkipChanged(value: Boolean) = onNextAvailabilityChanged(value)

    override fun onCanSkipPreviousChanged(value: Boolean) = onPreviousAvailabilityChanged(value)

    /**
     * The playing state and its song arrive together as one session change.
     */
    override fun onPlayingChanged(value: Boolean, song: SpotifyMedia2) = onPlaybackSessionChanged(value, song)

    /**
     * These two defaults are empty; an implementer overrides them to receive muted and volume
     * reports.
     */
    override fun onMutedChanged(value: Boolean) {}

    override fun onVolumeChanged(value: Boolean) {}
}
