package unnamed

import com.fennenex.player.letras.backend.player.PlayerFacade

/**
 * What the Spotify app's player reports to the connection, and the connection to its listeners.
 */
interface PlayerListener {
    fun onSeekableChanged(value: Boolean)
    fun onPositionChanged(position: Long)
    fun onShuffleChanged(value: Boolean)
    fun onMutedChanged(value: Boolean)
    fun onVolumeChanged(value: Boolean)
    fun onRepeatChanged(value: Boolean)
    fun onCanSkipChanged(value: Boolean)
    fun onCanSkipPreviousChanged(value: Boolean)
    fun onCanToggleShuffleChanged(value: Boolean)
    fun onRepeatModeChanged(repeatMode: PlayerFacade.RepeatMode)
    fun onSongChanged(song: SpotifyMedia2)
    fun onPlayingChanged(value: Boolean, song: SpotifyMedia2)
}
