package com.fennenex.player.letras.backend.player

/**
 * Whether the song now playing was started by the player on its own (the previous song ended,
 * playback resumed by itself) or by the user's tap.
 */
class PlaybackOriginTracker {
    private var automatic = false

    fun isAutomatic(): Boolean = automatic

    fun setAutomatic(value: Boolean) {
        automatic = value
    }

    fun reset() {
        automatic = false
    }
}
