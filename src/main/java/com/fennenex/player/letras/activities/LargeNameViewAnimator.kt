/*
 * Switches between the large and small artist name as the scrollable toolbar collapses.
 */
package com.fennenex.player.letras.activities

import android.view.View
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar

class LargeNameViewAnimator(
    private val minToolbarHeight: Int,
    private val activity: ArtistActivity,
) : ScrollableToolbar.ScrollableToolbarAnimator {

    override fun animate(view: View, progress: Float) {
        // Example: min height 56 and toolbar height 224 give rate 0.25 and threshold 0.75. At
        // progress 0.875 the small name shows at alpha (0.875-0.75)/0.25 = 0.5, and below 0.75
        // only the large name shows.
        val openToClosedRate = minToolbarHeight.toFloat() / activity.scrollableToolbar.height
        val visibilityThreshold = 1 - openToClosedRate
        if (progress < visibilityThreshold) {
            activity.headerSmallNameView.visibility = View.INVISIBLE
            activity.headerLargeNameView.visibility = View.VISIBLE
        } else {
            val rate = (progress - visibilityThreshold) / (1 - visibilityThreshold)
            activity.headerSmallNameView.visibility = View.VISIBLE
            activity.headerSmallNameView.alpha = rate
            activity.headerLargeNameView.visibility = View.INVISIBLE
        }
    }
}
