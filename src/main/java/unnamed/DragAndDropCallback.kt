/*
 * A row may be dragged only if three things hold: dragging is enabled, its holder's class was
 * registered through addDraggableType, and callback.canDrag agrees. Then it may move up or down
 * only. onMove lets a row land only on another registered type and hands both adapter positions to
 * the callback, whose answer tells ItemTouchHelper whether the move took place. onSelectedChanged
 * and clearView report the start and end of each drag to the callback. setScrollThreshold stops
 * the list from scrolling on its own when a row goes only slightly past the list's edge.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets the rows of the given view-holder types be dragged up and down (no swiping); drags start from
 * a row's handle, not from a long press. [callback] moves the data and styles the dragged row.
 */
class DragAndDropCallback(private val callback: Callback) : ItemTouchHelper.Callback() {

    interface Callback {
        fun onSelectedChanged(actionState: Int)
        fun onMove(fromPosition: Int, toPosition: Int): Boolean
        fun onDragStarted(item: RecyclerView.ViewHolder)
        fun canDrag(item: RecyclerView.ViewHolder): Boolean
        fun onDragEnded(item: RecyclerView.ViewHolder)
    }

    /**
     * isInstance also matches subclasses, so registering a base holder class makes all of its
     * subclasses draggable.
     */
    private val draggableTypes = ArrayList<Class<out RecyclerView.ViewHolder>>()
    private var dragEnabled = true
    /**
     * Zero means any overshoot scrolls, since abs(x) < 0 is never true.
     */
    private var scrollThreshold = 0

    fun addDraggableType(type: Class<out RecyclerView.ViewHolder>) {
        draggableTypes.add(type)
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    /** Dragging past the list's edge by less than this many pixels does not scroll it. */
    fun setScrollThreshold(threshold: Int) {
        scrollThreshold = threshold
    }

    /**
     * With no types registered, no row is draggable.
     */
    private fun isDraggable(holder: RecyclerView.ViewHolder) = draggableTypes.any { it.isInstance(holder) }

    /**
     * With long press turned off, a drag starts only when ItemTouchHelper.startDrag is called for
     * a row.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (dragEnabled && isDraggable(viewHolder) && callback.canDrag(viewHolder)) {
            // The second argument, the swipe flags, is 0, so rows never swipe.
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            0
        }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        isDraggable(target) && callback.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        callback.onSelectedChanged(actionState)
        // ItemTouchHelper also calls this with ACTION_STATE_IDLE and a null holder when a drag
        // ends. The callback hears every state, but onDragStarted only fires for a real drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) callback.onDragStarted(viewHolder)
    }

    /**
     * clearView runs once the interaction and its animation are over, after super has reset the
     * row's view, so onDragEnded sees the row at rest.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        callback.onDragEnded(viewHolder)
    }

    /**
     * Example: with a threshold of 20, an overshoot of -12 returns 0 and the list does not scroll.
     * An overshoot of -30 gets the normal accelerating scroll.
     */
    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long,
    ): Int =
        if (abs(viewSizeOutOfBounds) < scrollThreshold) 0
        else super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll)
}
