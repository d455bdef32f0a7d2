/*
 * Restarts a Lottie animation on each repeat callback. On the first repeat only, it also raises
 * the minimum frame to 19 and the speed to 1, so later loops skip the earlier frames.
 */
package com.fennenex.player.letras.Activities

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class LottieLoopListener(
    private val animationView: LottieAnimationView
) : Animator.AnimatorListener {
    private var minFrameSet = false

    override fun onAnimationRepeat(animation: Animator) {
        if (!minFrameSet) {
            animationView.setMinFrame(19)
            minFrameSet = true
            animationView.speed = 1f
        }
        animationView.playAnimation()
    }

    // unused callback methods
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
    }
    override fun onAnimationStart(animation: Animator) {
    }
}
