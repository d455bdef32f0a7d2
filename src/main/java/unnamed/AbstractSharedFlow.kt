package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.resume

/**
 * slots, nCollectors and nextIndex change only while holding the lock on this.
 */
internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    var slots: Array<S?>? = null // allocated when needed
        private set
    private var _subscriptionCount: SubscriptionCount? = null // init to null, make create lazily
    var nCollectors = 0 // number of allocated (!free) slots
        private set

    private var nextIndex = 0 // oracle for the next free slot index

    public val subscriptionCount: StateFlow<Int>
        get() = synchronized(this) { // synchronize to get consistent views on subscriptionCount
            _subscriptionCount ?: SubscriptionCount(nCollectors)
                .also { _subscriptionCount = it }
        }

    @Suppress("UNCHECKED_CAST")
    internal fun allocateSlot(): S {
        // Actually create slot under lock
        val subscriptionCount: SubscriptionCount?
        val slot = synchronized(this) {
            var curSlots = slots
            when {
                curSlots == null -> {
                    curSlots = createSlotArray(2).also { slots = it }
                }

                // Doubles the array when every slot is taken (2, 4, 8 and so on), so the probe
                // below always finds a free slot and stops.
                nCollectors >= curSlots.size -> {
                    curSlots = curSlots.copyOf(2 * curSlots.size).also { slots = it }
                }
            }
            var index = nextIndex
            var slot: S
            while (true) {
                slot = curSlots[index] ?: createSlot().also { curSlots[index] = it }
                // Probing is circular: after the last index it wraps to 0 and resumes from
                // nextIndex on the next call.
                index = if (index == curSlots.size - 1) 0 else index + 1
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            nextIndex = index // update next index to probe
            nCollectors++ // update number of collectors
            subscriptionCount = _subscriptionCount
            slot
        }
        // increment subscription count
        subscriptionCount?.increment(1)
        return slot
    }

    /**
     * Creates a to-be-overridden slot array.
     */
    internal abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * Creates a to-be-overridden slot class.
     */
    internal abstract fun createSlot(): S

    @Suppress("UNCHECKED_CAST")
    internal fun freeSlot(slot: S) {
        // Release slot and compute what continuations to resume under lock
        val (toResume, _subscriptionCount) = synchronized(this) {
            nCollectors-- // reduce number of collectors
            // reset next index oracle if we have no more active collectors for more predictable behavior next time
            if (nCollectors == 0) nextIndex = 0
            Pair(
                (slot as AbstractSharedFlowSlot<Any>).freeLocked(this),
                _subscriptionCount
            )
        }
        // Outside of the synchronized block
        for (cont in toResume) {
            cont?.resume(Unit)
        }
        // decrement subscription count
        _subscriptionCount?.increment(-1)
    }
}
