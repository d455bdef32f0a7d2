package unnamed

/**
 * Single shared instance; GenericBase holds no value.
 */
object EmptyState : GenericBase<Any?>()
