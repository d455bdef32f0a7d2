/*
 * Animator listener that hides the controller's favorite menu item once an animation ends, but
 * only if it was built with the EXPANDED state. Its other callbacks do nothing.
 */
package com.talmeto.teachers.fragments

import com.talmeto.teachers.fragments.TeacherProfileFragment.AppBarController
import com.talmeto.teachers.fragments.TeacherProfileFragment.AppBarController.AppBarState

class ExpandedHideAnimatorListener(
    private val state: AppBarState,
    private val controller: AppBarController
) : android.animation.Animator.AnimatorListener {
    override fun onAnimationEnd(animator: android.animation.Animator) {
        // The item is hidden at the end, so it stays visible for the whole animation before it
        // disappears.
        if (state == AppBarState.EXPANDED) {
            AppBarController.getFavoriteMenuItem(controller).isVisible = false
        }
    }

    override fun onAnimationStart(animator: android.animation.Animator) {
    }

    override fun onAnimationCancel(animator: android.animation.Animator) {
    }

    override fun onAnimationRepeat(animator: android.animation.Animator) {
    }
}
