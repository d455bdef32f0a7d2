/*
 * Plays a song in STREAM_MP3 mode through the facade's shared playSong path.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.media.BaseSong

internal suspend fun PlayerFacade.playRemoteMp3Song(song: BaseSong, autoPlay: Boolean) {
    playSong(PlayerFacade.PlayerMode.STREAM_MP3, song, autoPlay)
}
