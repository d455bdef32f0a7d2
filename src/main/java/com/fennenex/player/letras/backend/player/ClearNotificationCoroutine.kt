/*
 * Hides the video player whenever the settings report that video mode is not allowed.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.Settings

internal suspend fun PlayerFacade.clearNotification() {
    val context = context
    // A null player counts as not showing.
    val video = videoPlayer?.isShowing == true
    // The second parameter keeps its default value
    val allowed = Settings.Video.resolveAllowedModeAsync(context, isVideoShowing = video).isAllowed()
    if (!allowed) videoPlayer?.hide()
}
