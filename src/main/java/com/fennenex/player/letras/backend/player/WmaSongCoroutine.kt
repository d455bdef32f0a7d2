/*
 * Plays a song in MEDIA_PLAYER mode through the facade's shared playSong path.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.media.BaseSong

internal suspend fun PlayerFacade.playWmaSong(song: BaseSong, autoPlay: Boolean) {
    playSong(PlayerFacade.PlayerMode.MEDIA_PLAYER, song, autoPlay)
}
