package unnamed

@JvmInline
value class IntOffset(private val packedValue: Long) {
    // x is stored in the upper 32 bits
    val x: Int
        get() = (packedValue shr 32).toInt()

    // y is stored in the lower 32 bits
    val y: Int
        get() = (packedValue and 0xFFFFFFFFL).toInt()

    /**
     * Lets callers destructure, as in val (x, y) = offset.
     */
    operator fun component1(): Int = x

    operator fun component2(): Int = y

    /**
     * Each omitted argument keeps its current value, so pack(y = 5) changes only y.
     */
    fun pack(x: Int = this.x, y: Int = this.y): IntOffset = IntOffset(x, y)

    override fun toString(): String = "($x, $y)"

    companion object {
        val Zero = IntOffset(0, 0)
    }
}
