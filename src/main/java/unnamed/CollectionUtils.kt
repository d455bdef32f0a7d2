/*
 * Helpers that merge two collections with order-preserving deduplication, and that gather scopes
 * that are neither null nor Scope.Empty into a CompactList.
 */
package unnamed

// A LinkedHashSet passed as the first collection is extended in place.
@Suppress("UNCHECKED_CAST")
fun <T> mergeCollections(fromCollection: Collection<T>?, toCollection: Collection<T>): Collection<T>? =
    if (toCollection.isEmpty()) fromCollection
    else
        when (fromCollection) {
            // A null first collection returns the second as is; otherwise [a, b] and [b, c] merge
            // to {a, b, c}.
            null -> toCollection
            is LinkedHashSet<*> -> (fromCollection as LinkedHashSet<T>).apply { addAll(toCollection) }
            else -> LinkedHashSet(fromCollection).apply { addAll(toCollection) }
        }

fun filterNonNullScopes(scopes: Iterable<Scope?>) =
    CompactList<Scope>().apply { scopes.forEach { if (it != null && it != Scope.Empty) add(it) } }
