/*
 * Shows the lyrics-not-found page for the song state, then goes on to load the video.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import unnamed.LyricsSongState

suspend fun LyricsActivity.songNotFoundCoroutine(songState: LyricsSongState) {
    applyPageMode(PageMode.LYRICS_NOT_FOUND, songState)
    forwardLoadVideo()
}
