/*
 * Converts values of one type to and from a remote value wrapper.
 */
package unnamed

interface ValueConverter<T : Any> {
  fun fromRemote(value: RemoteValue<*>): T
  fun toRemote(value: T): RemoteValue<*>
}
