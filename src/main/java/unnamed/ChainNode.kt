/*
 * Linked chain node whose priority is the current snapshot id at the moment it is created.
 */
package unnamed

abstract class ChainNode {
    var next: ChainNode? = null
    var priority = Snapshots.current().id()

    abstract fun attach(child: ChainNode)

    abstract fun detachChild(): ChainNode
}
