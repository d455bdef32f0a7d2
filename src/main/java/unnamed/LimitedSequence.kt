package unnamed

/**
 * `Sequence` that skips the first [count] elements of the underlying [sequence].
 */
internal class LimitedSequence<T>(private val sequence: Sequence<T>, private val count: Int) :
        Sequence<T>, yf2<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    // Merges a further skip of n into one; a negative sum means the count overflowed.
    override fun a(n: Int): Sequence<T> = (count + n).let {
        // For example, count 3 then a(2) skips 5 of the original. If the sum overflows, the skip
        // is nested instead.
        if (it < 0) LimitedSequence(this, n) else LimitedSequence(sequence, it)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val source: Iterator<T> = sequence.iterator()
        var left = count

        // Skipping is lazy and runs on the first hasNext or next, so nothing is consumed before
        // that.
        fun skipRemaining() {
            while (left > 0 && source.hasNext()) {
                source.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skipRemaining()
            return source.hasNext()
        }

        override fun next(): T {
            skipRemaining()
            return source.next()
        }
    }
}
