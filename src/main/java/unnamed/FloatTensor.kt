package unnamed

/**
 * Holds a flat float buffer whose length is the product of the dimensions in its shape, and
 * reshape swaps in a new shape and buffer.
 */
internal class FloatTensor(shape: IntArray) {
    private var shape: IntArray = shape
    private var size: Int = sizeOf(shape)
    var data: FloatArray = FloatArray(size)
        private set

    val rank: Int get() = shape.size

    fun getDimension(index: Int): Int {
        return shape[index]
    }

    /**
     * Keeps the leading values that fit: 6 values under shape [2, 3] reshaped to [4] keep the
     * first 4, while [2, 4] adds 2 zeros.
     */
    fun reshape(shape: IntArray) {
        this.shape = shape
        val newSize = sizeOf(shape)
        val newData = FloatArray(newSize)
        System.arraycopy(this.data, 0, newData, 0, size.coerceAtMost(newSize))
        this.data = newData
        this.size = newSize
    }

    companion object {

        /**
         * An empty shape throws, and any zero dimension gives size 0.
         */
        private fun sizeOf(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var t = shape[0]
            for (i in 1..shape.lastIndex) {
                t *= shape[i]
            }
            return t
        }
    }
}
