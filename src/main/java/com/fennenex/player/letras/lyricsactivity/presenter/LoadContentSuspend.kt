/*
 * Suspending step that hands content loading to the activity's song-info load.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

internal suspend fun loadContentSuspend(activity: LyricsActivity) {
    activity.forwardLoadSongInfo()
}
