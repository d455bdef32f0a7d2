/*
 * Inline value class over an Int. Its only shown instances are start, holding 0, and end, holding
 * 1.
 */
package unnamed

@JvmInline
value class Orientation2 internal constructor(private val value: Int) {
    companion object {
        val start: Orientation2 = Orientation2(value = 0)

        val end: Orientation2 = Orientation2(value = 1)
    }
}
