/*
 * Plays a song in SPOTIFY mode through the facade's shared playSong path.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.media.BaseSong

internal suspend fun PlayerFacade.playSpotifySong(song: BaseSong, autoPlay: Boolean) {
    playSong(PlayerFacade.PlayerMode.SPOTIFY, song, autoPlay)
}
