/*
 * Implements an animator listener that switches a text view's visibility around a fade: a showing
 * animation makes the view VISIBLE as it starts, and a hiding one makes it INVISIBLE once it ends.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.animation.Animator
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

class AnimatorVisibilityListener(
    private val shouldBeVisible: Boolean,
    private val view: AppCompatTextView
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        if (!shouldBeVisible) {
            view.visibility = View.INVISIBLE
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (shouldBeVisible) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
