/*
 * Suspending store contract with get-and-update, compare-and-set and clear operations.
 */
package unnamed

public interface ValueStore<T> {
    public suspend fun getAndUpdate(currentData: T): T

    suspend fun compareAndSet(currentData: T): Boolean

    suspend fun clear()
}
