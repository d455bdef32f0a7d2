/*
 * Appends PathNode commands in call order; each method returns the builder for chaining, e.g.
 * moveTo(0f, 0f).lineTo(1f, 0f).addClose().
 */
package unnamed

class PathBuilder {
    val nodes: MutableList<PathNode> = ArrayList()
    fun addNode(node: PathNode) = apply { nodes.add(node) }
    fun addClose() = addNode(PathNode.Close)
    fun moveTo(x: Float, y: Float) = addNode(PathNode.MoveTo(x, y))
    fun lineToRelative(dx: Float, dy: Float) = addNode(PathNode.RelativeLineTo(dx, dy))
    fun lineTo(x: Float, y: Float) = addNode(PathNode.LineTo(x, y))
}
