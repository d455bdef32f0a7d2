/*
 * Builds a range method on top of bit, int, float and bounded-int primitives that subclasses
 * supply. The companion object is a shared serializable generator that forwards every call to a
 * default instance taken from StoreHolder. It serializes as a marker object that reads back as the
 * same companion.
 */
package unnamed

import java.io.Serializable

internal abstract class Random2 {
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt2(): Int

    abstract fun nextFloat2(): Float

    abstract fun nextIntUntil(until: Int): Int

    open fun nextIntRange(
        from: Int,
        until: Int,
    ): Int {
        checkRangeBounds(from, until)
        val n = until - from

        if (n > 0 || n == Int.MIN_VALUE) {
            // For a power of two, n and -n equals n, which also holds for Int.MIN_VALUE. In that
            // case the offset comes straight from nextBits, with fastLog2(n) as the bit count.
            val offset = if (n and -n == n) {
                nextBits(fastLog2(n))
            } else {
                var bits: Int
                var value: Int

                do {
                    bits = nextInt2() ushr (1)
                    value = bits % n
                } while (bits - value + (n - 1) < 0)

                value
            }
            return from + offset
        } else {
            // A negative n means the width overflowed Int, so full ints are drawn until one falls
            // in from until until.
            while (true) {
                val number = nextInt2()
                if (number in from until until) return number
            }
        }
    }

    /**
     * Shared instance that delegates every call to the platform default generator.
     */
    companion object DefaultRandom : Random2(), Serializable {
        private val defaultInstance: Random2 = StoreHolder.defaultStore.defaultRandom()

        private fun writeReplace(): Any = SerializedRandom

        override fun nextBits(bitCount: Int): Int = defaultInstance.nextBits(bitCount)

        override fun nextInt2(): Int = defaultInstance.nextInt2()

        override fun nextFloat2(): Float = defaultInstance.nextFloat2()

        override fun nextIntUntil(until: Int): Int = defaultInstance.nextIntUntil(until)

        override fun nextIntRange(from: Int, until: Int): Int = defaultInstance.nextIntRange(from, until)

        /**
         * Used as a substitute for [DefaultRandom] in [writeReplace].
         */
        private object SerializedRandom : Serializable {
            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = Random2
        }
    }
}
