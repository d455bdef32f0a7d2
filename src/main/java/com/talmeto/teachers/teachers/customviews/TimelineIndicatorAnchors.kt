/*
 * Gives the timeline indicator's anchor points, all horizontally centred: the top edge, the bottom
 * edge and the middle of the view. Each getter reads measuredWidth and measuredHeight on every
 * access, so the points only hold after measurement and follow later size changes.
 */
package com.talmeto.teachers.teachers.customviews

import com.talmeto.teachers.teachers.customviews.TimelineIndicatorView.Coordinates

class TimelineIndicatorAnchors(private val view: TimelineIndicatorView) {
    val topAnchor = TopAnchor(view)
    val bottomAnchor = BottomAnchor(view)

    @Suppress("MagicNumber")
    val centerPoint
        get() = Coordinates(
            x = view.measuredWidth.toFloat() / 2,
            y = view.measuredHeight.toFloat() / 2,
        )

    class BottomAnchor(private val view: TimelineIndicatorView) {
        val point
            @Suppress("MagicNumber")
            get() = Coordinates(
                x = view.measuredWidth.toFloat() / 2,
                y = view.measuredHeight.toFloat(),
            )
    }

    class TopAnchor(private val view: TimelineIndicatorView) {
        val point
            @Suppress("MagicNumber")
            get() = Coordinates(
                x = view.measuredWidth.toFloat() / 2,
                y = 0f,
            )
    }
}
