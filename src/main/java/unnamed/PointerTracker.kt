/*
 * Turns each raw pointer event into per-pointer changes that carry both current and previous
 * values. A map keyed by pointer id remembers the last state of each pressed pointer between calls
 * to process; entries are dropped on release, and clear empties the map. Events must arrive in
 * order because each change's previous values come from the prior event.
 */
package unnamed

class PointerTracker {

    private class PointerState(
        val timestamp: Long,
        val position: Offset,
        val down: Boolean,
        val type: PointerType
    )

    /**
     * Holds entries only for pointers that are currently down; positions are stored in screen
     * coordinates.
     */
    private val pointerStates: MutableMap<PointerId, PointerState> = mutableMapOf()

    fun clear() {
        pointerStates.clear()
    }

    /**
     * Process the event and return a pointer input results.
     *
     * Updates the internal pointer state information to keep track of pointers that are down.
     */
    fun process(
        pointerInputEvent: PointerInputEvent,
        positionCalculator: PositionCalculator
    ): PointerInputResult {

        // LinkedHashMap keeps the changes in the event's pointer order.
        val changes = LinkedHashMap<PointerId, PointerInputChange>(pointerInputEvent.pointers.size)
        val pointers = pointerInputEvent.pointers
        for (index in pointers.indices) {
            val pointer: PointerInputEventData = pointers[index]
            val oldState = pointerStates[PointerId(pointer.id)]
            val previousToUptime: Long
            val previousPressed: Boolean
            val previousPositionOnScreen: Offset

            // With no stored state the pointer is new or was released, so its previous values
            // repeat the current timestamp and position with previousPressed false, making a first
            // down read as a press with no movement.
            if (oldState == null) {
                previousToUptime = pointer.timestamp
                previousPressed = false
                previousPositionOnScreen = pointer.position
            } else {
                previousToUptime = oldState.timestamp
                previousPressed = oldState.down
                // The stored screen position is converted to local coordinates so it matches the
                // current position.
                previousPositionOnScreen = positionCalculator.screenToLocal(oldState.position)
            }

            val change = PointerInputChange(
                id = pointer.id,
                uptimeMillis = pointer.timestamp,
                position = pointer.position,
                pressed = pointer.down,
                pressure = pointer.pressure,
                previousUptimeMillis = previousToUptime,
                previousPosition = previousPositionOnScreen,
                previousPressed = previousPressed,
                isInitiallyConsumed = false,
                type = pointer.type,
                historical = pointer.historical,
                scrollDelta = pointer.scrollDelta
            )

            changes[PointerId(pointer.id)] = change

            // For example, a down at t=10 then a move at t=20 gives previousUptimeMillis 10; a
            // release at t=30 removes the entry, so the next event starts fresh.
            if (pointer.down) {
                pointerStates[PointerId(pointer.id)] =
                    PointerState(pointer.timestamp, pointer.positionOnScreen, pointer.down, pointer.type)
            } else {
                pointerStates.remove(PointerId(pointer.id))
            }
        }

        return PointerInputResult(changes, pointerInputEvent)
    }
}
