package unnamed

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

/**
 * Changes line height on text without changing TextSize.
 *
 * Stretches or compresses the line height to the given lineHeight param.
 */
class FixedLineHeightSpan(private val lineHeight: Float) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fontMetricsInt: Paint.FontMetricsInt
    ) {
        var originHeight = getHeight(fontMetricsInt)
        // A non-positive height would break the ratio below, so the metrics stay unchanged.
        if (originHeight <= 0) {
            return
        }

        // Example: lineHeight 20.3 rounds up to 21; with an original height of 14, ratio is 1.5.
        var ratio = ceil(lineHeight.toDouble()).toFloat()
            .toInt() * 1f / originHeight // mapping the lineHeight to line's real height

        fontMetricsInt.apply {
            descent = ceil(descent * ratio.toDouble()).toInt()
            // Ascent is derived from descent so that descent minus ascent equals the rounded
            // lineHeight.
            ascent = descent - ceil(lineHeight.toDouble()).toFloat().toInt()
        }
    }
}

/** The height of a line with these metrics. */
private fun getHeight(fontMetricsInt: Paint.FontMetricsInt): Int =
    fontMetricsInt.descent - fontMetricsInt.ascent
