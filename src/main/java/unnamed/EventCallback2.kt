/*
 * Callback contract that receives each PointerEvent through onEvent.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEvent

internal interface EventCallback2 {
    fun onEvent(pointerEvent: PointerEvent)
}
