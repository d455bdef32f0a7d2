/*
 * Tracks the player's hide animation on the lyrics activity, marking the state as disappearing
 * when the animation starts and hidden when it ends.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.fennenex.player.letras.lyricsactivity.entity.PlayerVisibilityState

class PlayerHideAnimationListener(val activity: LyricsActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.playerVisibilityState = PlayerVisibilityState.HIDDEN
        // The container becomes invisible rather than gone, so it keeps its space in the layout,
        // and the fraction resets to 0 to match the hidden state.
        activity.playerContainer.visibility = View.INVISIBLE
        activity.updatePlayerVisibilityFraction(0f)
    }

    override fun onAnimationStart(animation: Animator) {
        activity.playerVisibilityState = PlayerVisibilityState.DISAPPEARING
    }
}
