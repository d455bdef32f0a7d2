package com.fennenex.player.letras.frontend

import android.view.View
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar

/**
 * For a collapsing header image: as the header collapses (progress 0 to 1) the image zooms in a
 * little and fades toward the header colour behind it, so it seems to recede under the content.
 * The toolbar itself moves the view (translationY), so this only touches scale and alpha.
 */
class ImageParallaxAnimator : ScrollableToolbar.ScrollableToolbarAnimator {
    override fun animate(v: View, elevation: Float) {
        val progress = elevation.coerceIn(0f, 1f)
        val scale = 1f + progress * 0.15f
        v.scaleX = scale
        v.scaleY = scale
        v.alpha = 1f - progress * 0.5f
    }
}
