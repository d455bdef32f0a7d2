/*
 * Suspending stop hook that reports the user leaving the lyrics page.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager

internal suspend fun onStopCoroutine() {
    AutoPlayAcceptanceManager.onUserExitedLyricsPage()
}
