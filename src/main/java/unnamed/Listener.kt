/*
 * Single callback handed a JsonWriter; the companion object is empty.
 */
package unnamed

interface Listener {
    fun onEvent(encoder: JsonWriter)

    companion object Companion {
    }
}
