/*
 * Merge strategy that allows a merge only when current equals previous.
 */
package unnamed

object StructuralEqualityPolicy : MergeStrategy<Any?> {
    override fun toString(): String = "StructuralEqualityPolicy"

    override fun canMerge(current: Any?, previous: Any?): Boolean = current == previous
}
