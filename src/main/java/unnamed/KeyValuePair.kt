/*
 * A generic key and value pair with data-class equality on both.
 */
package unnamed

data class KeyValuePair<K, V>(val key: K, val value: V)
