/*
 * Starts two concurrent coroutines in the receiver scope: the activity's automatic scroll and
 * autoScrollStart.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchAutoScroll(activity: LyricsActivity) {
    launch {
        activity.automaticScroll()
    }
    launch {
        autoScrollStart(activity)
    }
}
