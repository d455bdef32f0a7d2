/*
 * Animator listener that shows the controller's favorite menu item when an animation starts, but
 * only if it was built with the COLLAPSED state. Its other callbacks do nothing.
 */
package com.talmeto.teachers.fragments

import com.talmeto.teachers.fragments.TeacherProfileFragment.AppBarController
import com.talmeto.teachers.fragments.TeacherProfileFragment.AppBarController.AppBarState

class CollapsedShowAnimatorListener(
    private val state: AppBarState,
    private val controller: AppBarController
) : android.animation.Animator.AnimatorListener {
    override fun onAnimationEnd(animator: android.animation.Animator) {
    }

    override fun onAnimationStart(animator: android.animation.Animator) {
        // The item is shown at start rather than at end, so it is already visible while the
        // animation plays.
        if (state == AppBarState.COLLAPSED) {
            AppBarController.getFavoriteMenuItem(controller).isVisible = true
        }
    }

    override fun onAnimationCancel(animator: android.animation.Animator) {
    }

    override fun onAnimationRepeat(animator: android.animation.Animator) {
    }
}
