/*
 * Plays a song in YOUTUBE_VIDEO mode through the facade's shared playSong path.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.media.BaseSong

internal suspend fun PlayerFacade.playYoutubeSong(song: BaseSong, autoPlay: Boolean) {
    playSong(PlayerFacade.PlayerMode.YOUTUBE_VIDEO, song, autoPlay)
}
