package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span which sets the typeface to the chosen object.
 */
class TypefaceSpan2(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds)

    /**
     * Also set when measuring, so text widths match the typeface used to draw.
     */
    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)

    fun applyTypeface(paint: Paint) {
        paint.typeface = typeface
    }
}
