/*
 * Gives implementers a mutable index and a nullable IndexedBinaryHeap reference.
 */
package unnamed

internal interface IndexedNode {
  var index: Int

  var parentNode: IndexedBinaryHeap<*>?
}
