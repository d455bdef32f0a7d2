package unnamed

import java.util.NoSuchElementException

/**
     * An iterator over the `Long` values from a first element to [last], advancing by [step].
     */
    internal class LongRangeIterator(start: Long, private val last: Long, private val step: Long) : LongIterator() {
        /**
         * Empty when start is already past last in the step's direction; next is then parked at
         * last.
         */
        private var hasNextFlag = if (step > 0) start <= last else start >= last
        private var next = if (hasNextFlag) start else last

        override fun hasNext(): Boolean = hasNextFlag

        override fun nextLong(): Long {
            val value = next
            // Iteration ends only when next equals last exactly.
            if (value == last) {
                if (!hasNextFlag) throw NoSuchElementException()
                hasNextFlag = false
            } else {
                next += step
            }
            return value
        }
    }
