/*
 * Builds RecyclerView item decorations that set each item's offsets from pixel arguments and give
 * the last adapter position different values.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing between the items of a list, and after its last one. */
object ItemDecorationFactory {
    fun createDecoration(end: Int = 0, spacing: Int = 0, spaceLeft: Int = 0, spaceRight: Int = 0): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // With no adapter the item count counts as 0, so this compares the position with -1.
            val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
            outRect.left = spaceLeft
            // Example: spacing 8, end 16 and spaceRight 4 give 12 on the right of ordinary items
            // and 20 on the right of the last one.
            outRect.right = (if (last) end else spacing) + spaceRight
        }
    }
}

/** The same space around a vertical list's items and between them. */
fun buildItemSpacing(top: Int, bottom: Int, start: Int, end: Int, between: Int): RecyclerView.ItemDecoration =
    object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // The first item gets top in place of between, the last gets bottom and all others get
            // 0 below, so a single-item list gets both top and bottom.
            outRect.set(start, if (position == 0) top else between, end,
                if (position == (parent.adapter?.itemCount ?: 0) - 1) bottom else 0)
        }
    }
