package unnamed

import java.util.ConcurrentModificationException

internal open class MutableMapBuilderIterator<K, V, T>(
    private val builder: MapBuilder<K, V>,
    path: Array<BaseArrayIterator<K, V, T>>
) : MapPathIterator<K, V, T>(builder.root, path) {
    /**
     * Snapshot of the builder's modCount. It is refreshed after this iterator's own changes.
     */
    private var modCount: Int = builder.modCount
    fun checkForComodification() {
        if (builder.modCount != modCount) throw ConcurrentModificationException()
    }

    /**
     * canRemove is only true after next() and before the next remove().
     */
    private fun checkCanRemove() {
        if (!canRemove) throw IllegalStateException()
    }

    private var lastKey: K? = null
    private var canRemove = false

    /**
     * Rebuilds the iterator path from [node] at depth [pathIndex] so that it points at [key].
     *
     * @param keyHash hash of the key
     * @param node node to search at this depth
     * @param key key the path should point at
     * @param pathIndex current node depth of path
     */
    private fun removeFromNode(
        keyHash: Int, node: MapNode<*, *>,
        key: K?, pathIndex: Int
    ) {
        val shift = pathIndex * 5
        // pathIndex * 5 is over 30 only from depth 7 on (7 * 5 = 35). Nodes this deep are searched
        // for the key one element at a time.
        if (shift > 30) {
            // reached the maximum depth, so this is a collision node; walk to the key
            path[pathIndex].initialize(node.buffer, node.buffer.size, 0)
            while (path[pathIndex].currentElement() != key) path[pathIndex].moveToNext()
            setCurrentIndex(pathIndex)
            return
        }

        // check if entries block or nodes block contains fingerprint
        val fingerprint = 1 shl indexFor(keyHash, shift)
        if (node.hasEntryAt(fingerprint)) {
            // entry is here, update iterator and exit
            val index = node.entryIndexOf(fingerprint)
            path[pathIndex].initialize(
                node.buffer,
                node.entryCount * 2,
                index
            )
            setCurrentIndex(pathIndex)
            return
        }

        // check if key lives in a sub collection
        val index = node.nodeIndexOf(fingerprint)
        val nextNode = node.nodeAt(index)

        // update path and continue traversing
        path[pathIndex].initialize(
            node.buffer,
            node.entryCount * 2,
            index
        )
        // Recurses one level deeper until the key's entry is found.
        removeFromNode(keyHash, nextNode, key, pathIndex + 1)
    }

    fun setValue(element: K, newValue: V) {
        // An absent key is left alone: no put, and modCount stays the same.
        if (!builder.containsKey(element)) return

        if (hasNext()) {
            val currentKey = currentKey()
            builder.put(element, newValue)
            // The put may have changed the tree, so the path is rebuilt to point at the key it was
            // at before.
            removeFromNode(currentKey.hashCode(), builder.root, currentKey, 0)
        } else {
            // at the end, so we don't need to reset the iterator
            builder.put(element, newValue)
        }

        // Taking the builder's new count keeps this iterator's own change from failing the next
        // check.
        modCount = builder.modCount
    }

    override operator fun next(): T {
        // Throws if the builder was changed by anything other than this iterator.
        checkForComodification()
        // Saved before super.next() moves on, so remove() deletes the element just returned.
        lastKey = currentKey() // set last key to current key before calling next

        canRemove = true // ensures the user cannot remove without first calling next

        return super.next()
    }

    override fun remove() {
        checkCanRemove()
        if (hasNext()) {
            val currentKey = currentKey()
            builder.remove(lastKey)
            removeFromNode(currentKey.hashCode(), builder.root, currentKey, 0)
        } else {
            // at the end, so we don't need to reset the iterator
            builder.remove(lastKey)
        }

        // prepare state for new removal for next, if it exists
        lastKey = null
        // A second remove() without a next() in between throws IllegalStateException.
        canRemove = false

        modCount = builder.modCount
    }
}
