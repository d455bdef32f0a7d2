package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// [spacing] is the default for every offset that is not given.
fun createDecoration(spacing: Int = 0, top: Int = spacing, bottom: Int = spacing, start: Int = spacing, end: Int = spacing, between: Int = spacing, callback: ((Rect, View, RecyclerView.Adapter<*>, RecyclerView, RecyclerView.State, Int) -> Boolean)? = null): ItemDecoration {
    // The callback is passed as useAdapterIndex. For example, createDecoration(8, top = 0) gives a
    // top of 0 and 8 everywhere else.
    return ItemDecoration(top = top, bottom = bottom, start = start, end = end, between = between, useAdapterIndex = callback)
}
