/*
 * Draws the pinned header after the rows; setAdapter makes an AmazingAdapter the scroll listener,
 * and each scroll calls configureHeaderView. When pushed up, the header shifts up and fades:
 * height 40 with the first row's bottom at 30 gives y -10 and alpha 191.
 */
package com.foound.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView

/**
 * Stand-in for foound's AmazingListView: a ListView that draws its adapter's current section
 * header pinned over the top row, pushed up by the next section's header as that arrives.
 */
class AmazingListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyle) {

    private var headerView: View? = null
    private var headerVisible = false
    private var headerWidth = 0
    private var headerHeight = 0
    private var amazingAdapter: AmazingAdapter? = null

    fun setPinnedHeaderView(view: View?) {
        headerView = view
        // The pinned header would be drawn over a fading edge.
        if (view != null) setFadingEdgeLength(0)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        headerView?.let {
            measureChild(it, widthMeasureSpec, heightMeasureSpec)
            headerWidth = it.measuredWidth
            headerHeight = it.measuredHeight
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        headerView?.let {
            it.layout(0, 0, headerWidth, headerHeight)
            configureHeaderView(firstVisiblePosition)
        }
    }

    fun configureHeaderView(position: Int) {
        val header = headerView ?: return
        val adapter = amazingAdapter ?: return
        when (adapter.getPinnedHeaderState(position)) {
            AmazingAdapter.PINNED_HEADER_VISIBLE -> {
                adapter.configurePinnedHeader(header, position, 255)
                if (header.top != 0) header.layout(0, 0, headerWidth, headerHeight)
                headerVisible = true
            }
            AmazingAdapter.PINNED_HEADER_PUSHED_UP -> {
                val bottom = getChildAt(0)?.bottom ?: return
                val y = if (bottom < headerHeight) bottom - headerHeight else 0
                val alpha = if (bottom < headerHeight && headerHeight > 0) 255 * (headerHeight + y) / headerHeight else 255
                adapter.configurePinnedHeader(header, position, alpha)
                if (header.top != y) header.layout(0, y, headerWidth, headerHeight + y)
                headerVisible = true
            }
            else -> headerVisible = false
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val header = headerView
        if (headerVisible && header != null) drawChild(canvas, header, drawingTime)
    }

    override fun setAdapter(adapter: ListAdapter?) {
        amazingAdapter = adapter as? AmazingAdapter
        setOnScrollListener(amazingAdapter)
        super.setAdapter(adapter)
    }
}
