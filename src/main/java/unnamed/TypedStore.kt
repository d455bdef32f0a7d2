/*
 * Stores a value under a key whose type parameter fixes the type of the value.
 */
package unnamed

interface TypedStore {
    fun <T> put(key: StoreKey<T>, value: T)
}
