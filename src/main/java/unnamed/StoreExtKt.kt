/*
 * Looks up key with null as the fallback, then casts the result to T without a type check.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
fun <T> Store.getOrNull(key: StoreKey<T>): T {
    return getOrElse(key) { null } as T
}
