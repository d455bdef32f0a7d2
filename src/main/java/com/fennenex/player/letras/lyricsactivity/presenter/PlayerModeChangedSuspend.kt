/*
 * Suspending hook that tells the autoplay acceptance manager the user stopped playback.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager

internal suspend fun playerModeChangedSuspend() {
    AutoPlayAcceptanceManager.onUserStoppedPlayback()
}
