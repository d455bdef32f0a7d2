/*
 * Keeps Interval objects in a GrowableArray and answers maxEnd and minStart by a linear scan over
 * its filled slots; add returns the interval it appended so the caller can later hand that object
 * to remove.
 */
package unnamed

/**
 * A collection of integer intervals that reports the largest end and the
 * smallest start among them.
 */
class IntervalSet {

    private val intervals = GrowableArray(arrayOfNulls<Interval>(16), 0)

    /**
     * Seeds the result with the first interval, so call only when isEmpty is false; for (2,5),
     * (0,9), (4,7) it returns 9 and minStart returns 0.
     */
    fun maxEnd(): Int {
        var maxEnd = intervals.first().end
        val content = intervals.content
        for (i in 0 until intervals.size) {
            val interval = content[i] as Interval
            if (interval.end > maxEnd) {
                maxEnd = interval.end
            }
        }
        return maxEnd
    }

    val isEmpty: Boolean
        get() = intervals.isEmpty()

    fun add(start: Int, end: Int): Interval {
        return Interval(start, end).also { interval ->
            intervals.add(interval)
        }
    }

    fun remove(interval: Interval) {
        intervals.remove(interval)
    }

    fun minStart(): Int {
        var minStart = intervals.first().start
        val content = intervals.content
        for (i in 0 until intervals.size) {
            val interval = content[i] as Interval
            if (interval.start < minStart) {
                minStart = interval.start
            }
        }
        require(minStart >= 0)
        return minStart
    }

    class Interval(val start: Int, val end: Int) {
        /**
         * Zero-length intervals are allowed: Interval(3, 3) passes, while Interval(-1, 2) or
         * Interval(5, 2) throws IllegalArgumentException.
         */
        init {
            require(start >= 0)
            require(end >= start)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Interval) return false

            if (start != other.start) return false
            return end == other.end
        }

        override fun hashCode(): Int {
            // (2, 5) hashes to 31 * 2 + 5 = 67.
            var result = start.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }

        override fun toString(): String {
            return "Interval(start=$start, end=$end)"
        }
    }
}
