/*
 * Logs one song hit with its play time and lyrics-source action, then asks the reporter to flush
 * pending hits.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Song2

import unnamed.SongHitReporter

/**
 * playTime may be null and is handed to the reporter unchanged.
 */
internal suspend fun sendSongHitSuspend(
    song: Song2,
    playTime: Int?,
    lyricsSourceActionAnalytic: AnalyticsMgrCommon.LyricsSourceAction
) {
    SongHitReporter.logSongHit(song, playTime, lyricsSourceActionAnalytic)
    SongHitReporter.flushPendingHits()
}
