/*
 * Awaits every deferred in the collection through AwaitAllState, and returns an empty list at once
 * when there are none.
 */
package unnamed

import kotlinx.coroutines.Deferred

suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return CollectionCounts.emptyList()
    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    return AwaitAllState(toTypedArray() as Array<out Deferred<Any?>>).await() as List<T>
}
