/*
 * Suspending step that asks the activity to show the meaning, nothing more.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

internal suspend fun meaningButtonSuspend(activity: LyricsActivity) {
    activity.showMeaning()
}
