/*
 * Looks up nullable long values by string key and accepts a KeyValueListener.
 */
package unnamed

interface KeyValueStore {
    fun getLong(key: String): Long?

    fun setListener(listener: KeyValueListener)
}
