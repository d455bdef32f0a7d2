/*
 * Plays a song in GENERIC_INTEGRATION mode through the facade's shared playSong path.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.media.BaseSong

suspend fun PlayerFacade.playGenericIntegrationSong(song: BaseSong, autoPlay: Boolean) {
    playSong(PlayerFacade.PlayerMode.GENERIC_INTEGRATION, song, autoPlay)
}
