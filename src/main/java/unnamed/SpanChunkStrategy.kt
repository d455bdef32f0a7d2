/*
 * Defines a strategy that splits available space into span chunks. FixedCountStrategy rejects a
 * count of zero or less and delegates to calculateSpanChunks.
 */
package unnamed

internal interface SpanChunkStrategy {
    class FixedCountStrategy(private val count: Int) : SpanChunkStrategy {
        init {
            require(count > 0)
        }

        override fun DensityScope.createChunks(availableSize: Int, spacing: Int) =
            calculateSpanChunks(availableSize, count, spacing)

        override fun equals(other: Any?): Boolean {
            return other is FixedCountStrategy && count == other.count
        }

        /**
         * The hash is derived only from count, the same field equals compares, so equal strategies
         * always hash alike.
         */
        override fun hashCode(): Int {
            return -count
        }
    }

    fun DensityScope.createChunks(availableSize: Int, spacing: Int): List<Int>
}
