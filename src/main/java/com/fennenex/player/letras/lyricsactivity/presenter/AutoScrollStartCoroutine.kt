/*
 * Delegates the auto-scroll start step to the activity's forwardLoadSubtitles call.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

internal suspend fun autoScrollStart(activity: LyricsActivity) {
    activity.forwardLoadSubtitles()
}
