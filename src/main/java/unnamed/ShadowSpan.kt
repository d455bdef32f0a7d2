package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Added to a Spannable to set a shadow for text.
 *
 * @property shadowColor color of the shadow
 * @property shadowDx offset x of the shadow
 * @property shadowDy offset y of the shadow
 * @property shadowRadius radius of the shadow
 */
class ShadowSpan(
    val shadowColor: Int,
    val shadowDx: Float,
    val shadowDy: Float,
    val shadowRadius: Float
    ) : CharacterStyle() {
    /**
     * Runs on each draw of the spanned text. setShadowLayer takes the radius first, and a radius
     * of 0 removes the shadow.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }
}
