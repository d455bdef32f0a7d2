/*
 * Only notifies the autoplay acceptance manager that the user stopped playback.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager

suspend fun PlayerFacade.pausePlayback() {
    AutoPlayAcceptanceManager.onUserStoppedPlayback()
}
