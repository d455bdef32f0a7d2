/*
 * Declares a fixed family of stores looked up by typed keys.
 */
package unnamed

sealed class TypedKeyStore {
  abstract fun <V> getValue(key: TypedKey<V>): V?

  abstract fun containsKey(key: TypedKey<*>): Boolean
}
