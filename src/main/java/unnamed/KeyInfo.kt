/*
 * Holds a key, an optional object key, a location and a node count, and keeps its index private.
 */
package unnamed

class KeyInfo(
  val key: Int,
  val objectKey: Any?,
  val location: Int,
  val nodes: Int,
  private val index: Int
)
