/*
 * Measures each child with the pager's own width spec and no height limit, then fixes the pager's
 * height to the tallest child's height. The adjusted spec is then passed to the normal ViewPager
 * measurement.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that automatically resizes according to its content.
 */
class ContentWrappedHeightViewPager constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpecAsProvidedOrRecalculated = heightMeasureSpec

        val numChildren = childCount
        var biggestChildHeight = 0

        for (i in 0 until numChildren) {
            val child = getChildAt(i)

            // An UNSPECIFIED height lets each child report its full natural height; for children
            // of 120 and 300 px the pager becomes exactly 300 px tall.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

            val childMeasuredHeight = child.measuredHeight
            if (childMeasuredHeight > biggestChildHeight) {
                biggestChildHeight = childMeasuredHeight
            }
        }

        // With no children, or only zero-height ones, the height spec from the parent is passed on
        // unchanged.
        if (biggestChildHeight != 0) {
            heightMeasureSpecAsProvidedOrRecalculated = MeasureSpec.makeMeasureSpec(biggestChildHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpecAsProvidedOrRecalculated)
    }
}
