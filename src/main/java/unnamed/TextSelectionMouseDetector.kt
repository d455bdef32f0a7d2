package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType

/**
 * Waits on the [PointerEventPass.Main] pass for an event in which the primary button is pressed
 * and every change comes from a mouse.
 */
private suspend fun AwaitPointerEventScope.awaitMouseEventDown(): PointerEvent {
    var event = awaitPointerEvent(PointerEventPass.Main)
    // Skips touch or mixed-pointer events and presses without the primary button.
    while (!(isPrimaryPressed(event.buttons) &&
            event.changes.all { it.type == PointerType.Mouse && isDetachedPointer(it) })
    ) {
        event = awaitPointerEvent(PointerEventPass.Main)
    }

    return event
}

/**
 * Detects the mouse gestures used for text selection and forwards presses and drags to [handler].
 * Shift-clicks use the plain callbacks; other clicks pick a [PointerAdjustment] from the click
 * count.
 */
suspend fun PointerInputScope.mouseSelectionDetector(
    handler: DragGestureHandler
) {
    awaitEachGesture {
        // The loop below only exits by cancellation, so this counter persists across presses and
        // can reach double and triple clicks.
        val clickCounter = ClickCounter(viewConfiguration)
        var event: PointerEvent

        do {
            event = awaitMouseEventDown()
            clickCounter.update(event)
            // Only the first change drives the handler.
            val change = event.changes[0]

            if (isShiftPressed(event)) {
                if (handler.onDown(change.position)) {
                    change.consume()
                    // Follows only this pointer id and ends when it lifts.
                    drag(change.id) {
                        if (handler.onDrag(it.position)) {
                            it.consume()
                        }
                    }
                }
            } else {
                // Three or more clicks all select by line.
                val adjustment = when (clickCounter.clickCount) {
                    1 -> PointerAdjustment.Character
                    2 -> PointerAdjustment.Word
                    else -> PointerAdjustment.Line
                }
                if (handler.onDownAdjusted(change.position, adjustment)) {
                    change.consume()
                    drag(change.id) {
                        if (handler.onDragAdjusted(it.position, adjustment)) {
                            it.consume()
                        }
                    }
                }
            }
        } while (true)
    }
}
