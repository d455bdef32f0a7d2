/*
 * Superscript span that divides the text size by fontScale and shifts the baseline so the smaller
 * glyphs' top sits near the surrounding text's top. Measuring applies the same change, so layout
 * and drawing agree.
 */
package com.talmeto.teachers.utils

import android.text.TextPaint
import android.text.style.SuperscriptSpan

class TopAlignSuperscriptSpan : SuperscriptSpan {
    var fontScale = 2
    var shiftPercentage = 0f

    constructor()

    constructor(shiftPercentage: Float) : this() {
        // Values outside the open range 0 to 1 are ignored, so the shift stays 0.
        if (shiftPercentage > 0 && shiftPercentage < 1) {
            this.shiftPercentage = shiftPercentage
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Shrinks the text and moves its baseline so its top lines up with the original ascent
        val ascentOrig = textPaint.ascent()
        textPaint.textSize /= fontScale.toFloat()
        val ascent = textPaint.fontMetrics.ascent
        // Example with shift 0 and fontScale 2: an ascent of -20 becomes -10, so the shift is -10,
        // which raises the text by 10 pixels.
        textPaint.baselineShift = textPaint.baselineShift + (ascentOrig
            - ascentOrig * shiftPercentage
            - (ascent - ascent * shiftPercentage)).toInt()
    }

    override fun updateMeasureState(paint: TextPaint) {
        updateDrawState(paint)
    }
}
