/*
 * Holds LayoutNodes in an ioa built with DepthComparator, and removeFirst takes whatever
 * nodeSet.first() returns and drops it through remove. add and remove require node.J0() to be
 * true. With extraAssertions on, nodeDepths records each node's O() on add, and check throws if
 * that value has changed on a re-add or removal, or if set and map disagree on membership.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode
import kotlin.LazyThreadSafetyMode

class DepthSortedNodeSet(
  val extraAssertions: Boolean,
) {
  // Depth of each node at insertion time, only kept for the extra assertions
  val nodeDepths by lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<LayoutNode, Int>() }

  val comparator: Comparator<LayoutNode> = DepthComparator()
  val nodeSet = ioa<LayoutNode>(comparator)

  fun add(node: LayoutNode) {
    check(node.J0())
    if (extraAssertions) {
      val depth = nodeDepths[node]
      if (depth == null) {
        nodeDepths[node] = node.O()
      } else {
        check(depth == node.O())
      }
    }
    nodeSet.add(node)
  }

  operator fun contains(node: LayoutNode): Boolean {
    val contains = node in nodeSet
    if (extraAssertions) {
      val inDepthMap = nodeDepths.containsKey(node)
      check(contains == inDepthMap)
    }
    return contains
  }

  /**
   * @return true if [node] was present and removed
   */
  fun remove(node: LayoutNode): Boolean {
    check(node.J0())
    val removed = nodeSet.remove(node)
    if (extraAssertions) {
      val depth = nodeDepths.remove(node)
      if (removed) {
        check(depth == node.O())
      } else {
        check(depth == null)
      }
    }
    return removed
  }

  fun isEmpty(): Boolean = nodeSet.isEmpty()

  fun removeFirst(): LayoutNode {
    val node = nodeSet.first()
    remove(node)
    return node
  }

  override fun toString(): String = nodeSet.toString()

  class DepthComparator : Comparator<LayoutNode> {
    override fun compare(l1: LayoutNode, l2: LayoutNode) =
      l1.O().compareTo(l2.O()).let { depthRes ->
        if (depthRes != 0) {
          depthRes
        } else {
          // Ties on O() fall back to hash code order, so two nodes both at O() 3 are ordered by
          // their hashCode values.
          l1.hashCode().compareTo(l2.hashCode())
        }
      }
  }
}
