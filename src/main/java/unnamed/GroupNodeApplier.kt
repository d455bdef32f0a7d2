/*
 * Applies tree edits to CancellableTask nodes. Inserts, moves and removals go to the current node,
 * and clear empties the root. Each target must be a GroupNode, or asGroup throws
 * IllegalStateException.
 */
package unnamed

class GroupNodeApplier(root: CancellableTask) :
    NodeApplier<CancellableTask>(root) {

    /**
     * Children are attached only bottom-up, in insertBottomUp.
     */
    override fun insertTopDown(index: Int, instance: CancellableTask) {
        // Nothing to do
    }

    override fun insertBottomUp(index: Int, instance: CancellableTask) {
        asGroup(current).insertAt(index, instance)
    }

    override fun move(from: Int, to: Int, count: Int) {
        asGroup(current).move(from, to, count)
    }

    override fun remove(index: Int, count: Int) {
        asGroup(current).remove(index, count)
    }

    override fun clear() {
        asGroup(root).let {
            it.remove(0, it.size())
        }
    }

    fun asGroup(node: CancellableTask): GroupNode =
        node as? GroupNode
            ?: throw IllegalStateException("Cannot only insert VNode into Group".toString())
}
