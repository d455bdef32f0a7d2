/*
 * Attaches a loading view's visibility to an animator's lifecycle, making it visible at start and
 * resetting it at the end under the view's own lock.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows the [AcademyLoadingView] when the animation starts and hides it when the animation ends.
 */
class AcademyLoadingAnimatorListener(@JvmField val loadingView: AcademyLoadingView) :
        AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The end-side reset and the HIDDEN state change happen under the same lock, so code
        // holding it sees both or neither. Alpha returns to 1 so the next show starts opaque.
        synchronized(AcademyLoadingView.getLock(loadingView)) {
            loadingView.alpha = 1f
            loadingView.visibility = View.GONE

            AcademyLoadingView.applyState(loadingView, AcademyLoadingView.State.HIDDEN)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        loadingView.visibility = View.VISIBLE
    }
}
