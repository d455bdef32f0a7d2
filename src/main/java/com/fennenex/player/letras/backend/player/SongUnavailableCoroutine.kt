/*
 * Suspending entry point that forwards to the facade's song-unavailable handling.
 */
package com.fennenex.player.letras.backend.player

internal suspend fun PlayerFacade.onSongUnavailable() {
    handleSongUnavailable()
}
