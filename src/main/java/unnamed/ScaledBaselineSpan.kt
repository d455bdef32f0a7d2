package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

// Shifts the baseline by a multiple of the font ascent.
open class ScaledBaselineSpan(private val scale: Float) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        // ascent() is negative, so a positive scale raises the text, and ceil rounds the shift
        // toward zero.
        textPaint.baselineShift += ceil(textPaint.ascent() * scale).toInt()
    }

    /**
     * Applies the same shift as updateDrawState, so measured metrics match the drawn position.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += ceil(textPaint.ascent() * scale).toInt()
    }
}
