/*
 * Base for linked segments whose removal depends on one atomic int that holds both the pointer
 * count and the number of cleaned slots. A segment counts as removed once no pointers remain and
 * the cleaned count equals maxSlots, unless it is the tail.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

abstract class PointerSegment<S: PointerSegment<S>>(
        val id: Long, prev: S?,
        pointers: Int
): NodeBase<S>(prev), Removable {
    @Volatile
    private var cleanedAndPointers = pointers shl POINTERS_SHIFT
    
    override val isRemoved: Boolean
        get() = cleanedAndPointers == maxSlots && !isTail
    
    abstract val maxSlots: Int
    
    /**
     * Drops one pointer; returns true only if that left the segment unpointed, fully cleaned and
     * not the tail.
     */
    fun tryRelease(): Boolean =
            cleanedAndPointersUpdater.addAndGet(this, -POINTERS_INC) == maxSlots && !isTail
    
    /**
     * Adds one cleaned slot. For example, with maxSlots 4 and no pointers, the fourth call reaches
     * 4 and calls remove.
     */
    fun acquire() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == maxSlots) remove()
    }
    
    fun tryAcquire(): Boolean {
        while (true) { // lock-free loop on cleanedAndPointers
            val curPointers = cleanedAndPointers
            val maxSlots = maxSlots
            if (curPointers == maxSlots && !isTail) return false
            if (cleanedAndPointersUpdater.compareAndSet(this, curPointers, curPointers + POINTERS_INC)) return true
        }
    }
    
    abstract fun onSlotCancelled(index: Int, cause: Throwable?, context: CoroutineContext2)
    
    // cleanedAndPointers keeps the pointer count above bit 16 and the cleaned slot count in the lower 16 bits
    companion object {
        
        const val POINTERS_SHIFT = 16
        const val POINTERS_INC = 1 shl POINTERS_SHIFT
        
        val cleanedAndPointersUpdater: AtomicIntegerFieldUpdater<PointerSegment<*>> =
                AtomicIntegerFieldUpdater.newUpdater(PointerSegment::class.java, "cleanedAndPointers")
    }
}
