/*
 * Tracks the player's show animation, moving the state to appearing when it starts and to visible
 * when it ends, with the visibility fraction set to 1 at the end.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.fennenex.player.letras.lyricsactivity.entity.PlayerVisibilityState

class PlayerShowAnimationListener(val activity: LyricsActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.playerVisibilityState = PlayerVisibilityState.VISIBLE
        activity.updatePlayerVisibilityFraction(1f)
    }

    override fun onAnimationStart(animation: Animator) {
        // The container is made visible at the start, so every frame of the animation can be seen.
        activity.playerContainer.visibility = View.VISIBLE
        activity.playerVisibilityState = PlayerVisibilityState.APPEARING
    }
}
