package unnamed

import android.animation.ArgbEvaluator
import android.graphics.RectF
import com.talmeto.cosmosdesignsystem.customviews.CosmosHighlightableTextView

/**
 * One `<highlight>` range of a CosmosHighlightableTextView, from [start] to [end] of its text.
 * Its background grows over the range's lines as the progress goes from 0 to 1, while [span]
 * turns from the view's text colour to its highlight text colour.
 */
class TextHighlight(val start: Int, val end: Int, val span: ColorSpan) {
    val length: Int get() = end - start

    /** The drawn part of the background, one rectangle a line. */
    val rects = mutableListOf<RectF>()
    private val lineRects = mutableListOf<RectF>()
    private val colors = ArgbEvaluator()

    /** Measures the background of the range on each of its lines, from the view's layout. */
    fun updateBounds(view: CosmosHighlightableTextView) {
        lineRects.clear()
        val layout = view.layout ?: return
        val firstLine = layout.getLineForOffset(start)
        val lastLine = layout.getLineForOffset(end)
        for (line in firstLine..lastLine) {
            val left = if (line == firstLine) layout.getPrimaryHorizontal(start) else layout.getLineLeft(line)
            val right = if (line == lastLine) layout.getPrimaryHorizontal(end) else layout.getLineRight(line)
            lineRects += RectF(
                view.totalPaddingLeft + left - view.highlightBackgroundHorizontalPadding,
                (view.totalPaddingTop + layout.getLineTop(line) + view.highlightBackgroundTopPadding).toFloat(),
                view.totalPaddingLeft + right + view.highlightBackgroundHorizontalPadding,
                (view.totalPaddingTop + layout.getLineBottom(line)).toFloat(),
            )
        }
    }

    /** Shows [fraction] of the range highlighted. */
    fun setProgress(view: CosmosHighlightableTextView, fraction: Float) {
        span.setColor(colors.evaluate(fraction, view.currentTextColor, view.highlightTextColor) as Int)
        rects.clear()
        var remaining = lineRects.sumOf { it.width().toDouble() }.toFloat() * fraction
        for (rect in lineRects) {
            if (remaining <= 0f) break
            val width = minOf(rect.width(), remaining)
            rects += RectF(rect.left, rect.top, rect.left + width, rect.bottom)
            remaining -= width
        }
    }
}
