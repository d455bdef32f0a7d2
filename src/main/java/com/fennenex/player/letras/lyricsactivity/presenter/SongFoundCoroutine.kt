/*
 * Applies a found song by merging the found data into the song, updating and displaying its state,
 * and then handling the load.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.LyricsSongState

suspend fun LyricsActivity.songFoundCoroutine(
    song: BaseSong,
    foundSong: BaseSong,
    songState: LyricsSongState,
    forward: Boolean
) {
    song.mergeFrom(foundSong)

    updateSongState(songState)

    displaySong(songState)

    handleSongLoaded(song)

    facade?.let {
        // Forwarding and the video player notice run only when forward is true and this exact
        // instance is the current song; a null facade skips both.
        if (forward && song === it.currentSong) {
            forwardSongChange(song)
            it.videoPlayer?.onCurrentSongPrepared(song, isVideoAutoPlayEnabled)
        } else null
    }
}
