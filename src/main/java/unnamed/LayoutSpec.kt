/*
 * Declares a size, a FontWeight scope and a defaultOrder that falls back to
 * LoadMode.Companion.Blocking.
 */
package unnamed

interface LayoutSpec {

    val defaultOrder: Int
        get() = LoadMode.Companion.Blocking

    val size: Int

    val scope: FontWeight

    interface Marker

    companion object
}
