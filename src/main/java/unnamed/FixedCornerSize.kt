/*
 * A corner size fixed in dp: toPx ignores shapeSize, so 4.dp at density 2 gives 8px for any shape.
 * Equality and the hash use size alone.
 */
package unnamed

class FixedCornerSize(val size: Dp) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float = with(density) { size.toPx() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String = "CornerSize(size = ${size.value}.dp)"
}
