/*
 * Open base holding a mutable map from string keys to nullable counts.
 */
package unnamed

open class CountMap {
    @JvmField
    val counts: MutableMap<String, Int?> = HashMap()
}
