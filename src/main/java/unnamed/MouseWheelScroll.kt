/*
 * Turns a pointer event's wheel input into a scroll offset by summing every change's scrollDelta
 * and scaling the sum by minus 64 dp in pixels.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

object MouseWheelScroll : WheelScrollBehavior {

    override fun Density.calculateMouseWheelScroll(
        event: PointerEvent,
        bounds: Long
    ): Offset {
        return event.changes.fold(Offset.Zero) { sum, change ->
            sum + change.scrollDelta
        }.let {
            // The negative factor inverts direction: a summed delta of (0, 1) at density 2 gives
            // (0, -128) px.
            it * -(64.dp.toPx())
        }
    }
}
