/*
 * Tests whether two values can merge; the default merge yields null.
 */
package unnamed

interface MergeStrategy<T : Any> {

    fun canMerge(current: T, other: T): Boolean

    fun merge(previous: T, current: T, applied: T): T? {
        return null
    }
}
