/*
 * Returns the buffer slot at the current index, then advances two slots.
 */
package unnamed

internal class KeyIterator<K, V> : BaseArrayIterator<K, V, K>() {
    override fun next(): K {
        assertCondition(hasNextKey())
        index = index + 2
        return buffer[index - 2] as K
    }
}
