/*
 * Mutable float rectangle that is changed in place.
 */
package unnamed

internal class MutableRect(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float
) {
    /**
     * Clips in place to the overlap with the given bounds: (0,0,10,10) with (5,5,20,20) becomes
     * (5,5,10,10). Disjoint bounds leave left ≥ right or top ≥ bottom.
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = maxOf(left, this.left)
        this.top = maxOf(top, this.top)
        this.right = minOf(right, this.right)
        this.bottom = minOf(bottom, this.bottom)
    }

    /**
     * Zero width or zero height also counts as empty.
     */
    fun isEmpty(): Boolean = left >= right || top >= bottom

    fun set(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun toString(): String =
        "MutableRect(${left.toStringAsFixed(1)}, ${top.toStringAsFixed(
            1
        )}, ${right.toStringAsFixed(1)}, ${bottom.toStringAsFixed(1)})"
}
