/*
 * Maps the toolbar's scroll offset onto the app bar shadow's alpha and, only in lyrics video
 * state, onto the banner close button's visibility. animate is the entry callback, and each helper
 * writes to its view only when the value actually changes.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.view.View

import com.fennenex.utillibrary.CustomViews.ScrollableToolbar

class LyricsToolbarAnimator(private val activity: LyricsActivity) : ScrollableToolbar.ScrollableToolbarAnimator {

    /**
     * Starts at -1 so the first call writes the alpha unless that offset is also -1.
     */
    var lastAlpha = -1f

    private fun animateAppBarShadow(offset: Float) {
        val newAlpha = offset.coerceAtMost(1f)
        if (lastAlpha == newAlpha) return
        activity.appBarShadow.alpha = newAlpha
        lastAlpha = newAlpha
    }

    private fun animateBannerCloseButton(offset: Float) {
        when {
            // The button is shown only past half the offset while the banner itself is visible; in
            // every other case a visible button is hidden.
            offset > 0.5f && activity.topBannerContainer.visibility == View.VISIBLE -> {
                if (activity.topBannerCloseButton.visibility != View.VISIBLE) {
                    activity.topBannerCloseButton.visibility = View.VISIBLE
                }
            }
            activity.topBannerCloseButton.visibility == View.VISIBLE -> {
                activity.topBannerCloseButton.visibility = View.GONE
            }
        }
    }

    override fun animate(v: View, offset: Float) {
        if (activity.isLyricsVideoState()) {
            animateBannerCloseButton(offset)
        }
        animateAppBarShadow(offset)
    }
}
