/*
 * Turns a song search error into an error page mode and then goes on to load the video, whichever
 * branch was taken.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import unnamed.LyricsSongState

suspend fun LyricsActivity.songSearchErrorCoroutine(error: RetrofitError?, song: BaseSong, songState: LyricsSongState) {
    when (error) {
        // A null error and any error not listed below both fall back to the generic API error
        // page.
        null -> applyPageMode(PageMode.GENERIC_API_ERROR, songState)
        // With no connection, a local song shows the not-saved page and any other song shows the
        // offline page, so a local track offline gets LYRICS_NOT_SAVED.
        RetrofitError.NO_CONNECTION ->
            if (song.isLocal()) applyPageMode(PageMode.LYRICS_NOT_SAVED, songState)
            else applyPageMode(PageMode.OFFLINE, songState)
        RetrofitError.SERVER_ERROR -> applyPageMode(PageMode.SERVER_ERROR, songState)
        else -> applyPageMode(PageMode.GENERIC_API_ERROR, songState)
    }
    forwardLoadVideo()
}
