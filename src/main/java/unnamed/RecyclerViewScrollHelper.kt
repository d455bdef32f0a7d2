@file:JvmName("RecyclerViewScrollHelper")

package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Targets position 0 with the default jump limit of 10.
 */
fun scrollNearTop(view: RecyclerView?) {
    scrollSmoothAfterJump(view)
}

/**
 * Smooth-scrolls to [position]; when the first visible item is at or past [maxSteps],
 * jumps to [maxSteps] first so the smooth scroll stays short.
 */
fun scrollSmoothAfterJump(view: RecyclerView?, maxSteps: Int = 10, position: Int = 0) {
    // A null view does nothing.
    if (view == null) return

    val layoutManager = view.layoutManager
    if (layoutManager is LinearLayoutManager) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Below maxSteps no jump is made first.
        if (firstVisibleItem < maxSteps) {
            view.smoothScrollToPosition(position)
        } else {
            view.scrollToPosition(maxSteps)
            view.smoothScrollToPosition(position)
        }
    } else {
        // Layout managers other than LinearLayoutManager skip the jump check.
        view.smoothScrollToPosition(position)
    }
}
