/*
 * Shared Sentinel instances, each created once with its own label.
 */
package unnamed

internal object SentinelValues {
    val NULL: Sentinel = Sentinel("NULL")
    val UNINITIALIZED: Sentinel = Sentinel("UNINITIALIZED")
    val DONE: Sentinel = Sentinel("DONE")
}
