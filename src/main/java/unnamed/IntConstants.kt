/*
 * Inline wrapper around one Int, with predefined zero, one and two values.
 */
package unnamed

@JvmInline
value class IntConstants(val value: Int) {

    companion object {
        val zero: IntConstants = IntConstants(0)

        val one: IntConstants = IntConstants(1)

        val two: IntConstants = IntConstants(2)
    }
}
