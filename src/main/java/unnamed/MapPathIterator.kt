/*
 * Iterates depth first over a tree of map nodes: path holds one level iterator per depth, and
 * currentIndex is the deepest level in use. Each level yields its node's entries before it enters
 * child nodes. After each element, advance finds the next level that holds a key, climbing toward
 * the root as levels run out. hasNext turns false once the root runs out.
 */
package unnamed

abstract class MapPathIterator<K, V, T>(
    node: MapNode<K, V>,
    protected val path: Array<BaseArrayIterator<K, V, T>>
) : Iterator<T> {

    private var currentIndex: Int = 0

    private var hasMoreElements: Boolean = true

    init {
        // Each entry takes a key slot and a value slot, so a node with 3 entries spans 6 slots.
        path[0].reset(node.buffer(), node.entryCount() * 2)
        currentIndex = 0
        advance()
    }

    override fun hasNext(): Boolean {
        return hasMoreElements
    }

    override fun next(): T {
        ensureHasNext()

        val result = path[currentIndex].next()
        advance()

        return result
    }

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    protected fun currentKey(): K {
        ensureHasNext()

        return path[currentIndex].currentKey()
    }

    private fun advance() {
        if (path[currentIndex].hasNextKey()) {
            return
        }

        for (i in currentIndex downTo 0) {
            var j = alignPath(i)

            if (j == -1 && path[i].hasNextNode()) {
                path[i].moveToNextNode()
                j = alignPath(i)
            }

            if (j != -1) {
                currentIndex = j
                return
            }

            if (i > 0) {
                path[i - 1].moveToNextNode()
            }

            path[i].reset(MapNode.empty().buffer(), 0)
        }

        hasMoreElements = false
    }

    /**
     * Returns the level that now holds a key, descending into child nodes as needed, or -1 if this
     * subtree has none.
     */
    private fun alignPath(i: Int): Int {
        if (path[i].hasNextKey()) {
            return i
        }

        if (path[i].hasNextNode()) {
            val root = path[i].currentNode()
            // The deepest level holds the whole buffer instead of key/value pairs
            if (i == 6) {
                path[i + 1].reset(root.buffer(), root.buffer().size)
            } else {
                path[i + 1].reset(root.buffer(), root.entryCount() * 2)
            }

            return alignPath(i + 1)
        }

        return -1
    }

    protected fun setCurrentIndex(index: Int) {
        currentIndex = index
    }
}
