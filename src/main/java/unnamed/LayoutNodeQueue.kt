/*
 * Queues LayoutNodes, calling y1(true) on each one. flushDeactivated sorts them with
 * DepthComparator, walks them backwards, runs markDetached on each node whose l0() is true and
 * then empties the queue, while reset leaves only the given root.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

import java.util.Comparator

internal class LayoutNodeQueue {
    private val nodes = wd6<LayoutNode>(arrayOfNulls(16), 0)

    fun enqueue(node: LayoutNode) {
        nodes.b(node)
        node.y1(true)
    }

    fun reset(rootNode: LayoutNode) {
        nodes.i()
        nodes.b(rootNode)
        rootNode.y1(true)
    }

    fun flushDeactivated() {
        nodes.D(DepthComparator)
        // walk the sorted queue from its last entry back to the first
        val size = nodes.o()
        if (size > 0) {
            val content = nodes.n()
            // The comparator puts higher O() first, so walking backwards visits the lowest O()
            // first: values 3, 1, 2 sort to 3, 2, 1 and are visited as 1, 2, 3.
            for (i in size - 1 downTo 0) {
                val node = content[i] as LayoutNode
                if (node.l0()) markDetached(node)
            }
        }
        nodes.i()
    }

    /**
     * Calls F() on the node and every descendant and clears the flag set by enqueue
     */
    private fun markDetached(node: LayoutNode) {
        node.F()
        node.y1(false)
        val children = node.w0()
        val size = children.o()
        if (size > 0) {
            val content = children.n()
            for (i in 0 until size) {
                markDetached(content[i] as LayoutNode)
            }
        }
    }

    companion object {
        object DepthComparator : Comparator<LayoutNode> {
            override fun compare(a: LayoutNode, b: LayoutNode): Int {
                val depthComparison = b.O().compareTo(a.O())
                if (depthComparison != 0) {
                    return depthComparison
                }
                // Equal O() values fall back to hashCode order, so ties do not keep their
                // insertion order.
                return a.hashCode().compareTo(b.hashCode())
            }
        }
    }
}
