/*
 * Declares a data flow and a suspending update that returns the transformed value.
 */
package unnamed

interface CachedRepository<T> {
  val data: SuspendFlow<T>
  suspend fun updateWith(transform: suspend T.() -> T): T
}
