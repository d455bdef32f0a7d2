/*
 * Draws one row's piece of a vertical timeline. mode decides which halves of the line appear, and
 * TimelineIndicatorAnchors supplies the points. Setting mode or circleStrokeColor invalidates the
 * view, so the next onDraw uses the new value.
 */
package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The rail of a timeline row: a line through the row, cut above the first row and below the last,
 * and a circle in the middle drawn in circleStrokeColor.
 */
class TimelineIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    enum class Mode { ALONE, FIRST, IN_BETWEEN, LAST }

    data class Coordinates(val x: Float, val y: Float)

    private val anchors = TimelineIndicatorAnchors(this)
    /**
     * Sizes below are dp multiplied by density; at density 3 the line is 6 px wide, the circle
     * stroke 9 px and the radius 18 px.
     */
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = 2 * density
    }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
    }

    var mode: Mode = Mode.ALONE
        set(value) {
            field = value
            invalidate()
        }

    var circleStrokeColor: Int = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = anchors.centerPoint
        // Only rows with a row above (IN_BETWEEN and LAST) draw the upper half. ALONE draws no
        // line at all, only the circle.
        if (mode == Mode.IN_BETWEEN || mode == Mode.LAST) {
            val top = anchors.topAnchor.point
            canvas.drawLine(top.x, top.y, center.x, center.y, linePaint)
        }
        if (mode == Mode.IN_BETWEEN || mode == Mode.FIRST) {
            val bottom = anchors.bottomAnchor.point
            canvas.drawLine(center.x, center.y, bottom.x, bottom.y, linePaint)
        }
        // The colour is applied on every draw, so a new circleStrokeColor shows on the redraw its
        // setter requests.
        circlePaint.color = circleStrokeColor
        canvas.drawCircle(center.x, center.y, 6 * density, circlePaint)
    }
}
