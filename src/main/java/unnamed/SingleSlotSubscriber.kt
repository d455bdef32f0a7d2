/*
 * Holds at most one collector index from a Slot, claimed by tryAcquire and handed back by
 * takeWaiters.
 */
package unnamed

internal class SingleSlotSubscriber : SlotAllocator<Slot<*>>() {
    var waiter: Continuation2<UnitValue>? = null
    // -1 while the slot is free
    var slotIndex = -1L

    override fun tryAcquire(slot: Slot<*>): Boolean {
        if (slotIndex >= 0L) return false
        slotIndex = slot.allocateCollectorIndex()
        return true
    }
    override fun takeWaiters(slot: Slot<*>): Array<out Continuation2<UnitValue>?> {
        val index = slotIndex
        // Cleared before the release call so this subscriber can be acquired again.
        slotIndex = -1L
        waiter = null
        return slot.releaseCollectorIndex(index)
    }
}
