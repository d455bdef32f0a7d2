package com.fennenex.player.letras.backend

import android.text.TextPaint
import android.text.style.SuperscriptSpan

/**
 * Aligns the superscript span smaller relative to the top line of text
 */
class TopAlignSuperscriptSpan : SuperscriptSpan {

    /** Divisor applied to the text size of the superscript.  */
    var fontScale = 2

    /** The percentage of the top of the superscript line that is the top of the line.  */
    var shiftPercentage = 0f

    constructor()

    /** Percentage of the top of the line that is the aligned top; only values between 0 and 1 are applied.  */
    constructor(shiftPercentage: Float) {
        // Both bounds are exclusive, so 0, 1 and values outside them leave the shift at 0.
        if (shiftPercentage > 0.0 && shiftPercentage < 1.0) {
            this.shiftPercentage = shiftPercentage
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        // The ascent must be read before the text size shrinks.
        val orgAscent = tp.ascent()
        tp.textSize /= fontScale.toFloat()

        val newAscent = tp.fontMetrics.ascent
        // This equals (1 - p) * (orgAscent - newAscent). For example, an ascent of -20 halved to
        // -10 with p 0.5 gives -5, raising the glyph 5px.
        val shift = (orgAscent - shiftPercentage * orgAscent - (newAscent - shiftPercentage * newAscent)).toInt()
        tp.baselineShift += shift
    }

    override fun updateMeasureState(tp: TextPaint) {
        // Measuring applies the same shrink and shift, so layout matches drawing.
        updateDrawState(tp)
    }
}
