/*
 * The private constructor limits Direction to the six companion constants, holding Ints 1 through
 * 6.
 */
package unnamed

@JvmInline
value class Direction private constructor(val value: Int) {
    companion object {
        val FIRST = Direction(1)
        val SECOND = Direction(2)
        val THIRD = Direction(3)
        val FOURTH = Direction(4)
        val FIFTH = Direction(5)
        val SIXTH = Direction(6)
    }
}
