/*
 * Plays the search panel's opening circular reveal just before its first draw, once the view has a
 * size.
 */
package com.fennenex.player.letras.activities.search

import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import com.fennenex.player.letras.R

class SearchRevealPreDrawListener(
        private val view: View,
        private val activity: SearchActivity) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // The listener removes itself first, so the reveal runs on only one pre-draw pass.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        // diff is equal to the parent's height
        val diff = (view.parent as ViewGroup).height

        val actionBarHeight = activity.resources.getDimension(R.dimen.appbar_height)
        val cx = actionBarHeight / 2
        val cy = actionBarHeight / 2
        val x = (view.right - cx).toInt()
        val y = cy.toInt()

        // The radius grows from 0 to the parent's height, centred half an app bar height in from
        // the right edge and down from the top.
        val anim = ViewAnimationUtils.createCircularReveal(view, x, y, 0f, diff.toFloat())
        anim.duration = 500
        anim.interpolator = AnimationUtils.loadInterpolator(activity, android.R.interpolator.fast_out_slow_in)
        anim.start()
        // Returning false cancels this frame's draw, and the panel is drawn on later frames while
        // the reveal runs.
        return false
    }
}
