package unnamed

/**
 * Single shared instance whose wrapped value is null.
 */
object EmptyState : GenericBase<Any?>()
