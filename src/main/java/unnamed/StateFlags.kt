/*
 * Wraps an Int in an inline value class with three named constants.
 */
package unnamed

@JvmInline
value class StateFlags(
    private val value: Int,
) {
    companion object {
        val FLAG_ONE = StateFlags(1)
        val FLAG_TWO = StateFlags(2)
        val FLAG_THREE = StateFlags(3)
    }
}
