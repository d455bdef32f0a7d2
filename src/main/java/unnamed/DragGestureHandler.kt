/*
 * Callback contract for drag gestures, where each down or drag event can also arrive with a
 * PointerAdjustment.
 */
package unnamed

interface DragGestureHandler {
    fun onDown(downPosition: Long): Boolean
    fun onDownAdjusted(downPosition: Long, adjustment: PointerAdjustment): Boolean
    fun onDrag(dragPosition: Long): Boolean
    fun onDragAdjusted(dragPosition: Long, adjustment: PointerAdjustment): Boolean
}
