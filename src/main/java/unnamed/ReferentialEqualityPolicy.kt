package unnamed

/**
 * Treats two values as equal only when they are the same instance.
 */
object ReferentialEqualityPolicy : MergeStrategy<Any?> {
    /**
     * Distinct instances with equal contents never merge.
     */
    override fun canMerge(a: Any?, b: Any?): Boolean = a === b

    override fun toString(): String = "ReferentialEqualityPolicy"
}
