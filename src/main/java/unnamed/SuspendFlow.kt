/*
 * Declares one suspending collect taking a b73 of T or any supertype.
 */
package unnamed

interface SuspendFlow<T> {
    suspend fun collect(collector: b73<in T>)
}
