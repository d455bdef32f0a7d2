package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.IntSize

interface PointerInputModifier : w22 {
    /**
     * Receives [pointerEvent] during the given [pass]; [bounds] is the size of the node.
     */
    fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize)

    fun onCancel()

    /**
     * Both default to false: no out-of-bounds child events, and no sharing with siblings.
     */
    fun interceptOutOfBoundsChildEvents(): Boolean = false

    fun sharePointerInputWithSiblings(): Boolean = false
}
