/*
 * Inline Int wrapper with three named orientations: Start 0, Center 1, End 2.
 */
package unnamed

@JvmInline
@Suppress("unused")
value class ListOrientation(private val value: Int) {

    companion object {
        val Start = ListOrientation(0)
        val Center = ListOrientation(1)
        val End = ListOrientation(2)
    }
}
