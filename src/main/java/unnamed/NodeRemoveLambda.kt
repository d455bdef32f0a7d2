/*
 * Deferred operation that moves the node applier up count levels, calling up() once per level.
 */
package unnamed

internal class NodeRemoveLambda(private val count: Int) :
    TriFunction<NodeApplier<*>, SlotWriter, RememberManager, Unit> {

    override fun apply(applier: NodeApplier<*>, slots: SlotWriter, rememberManager: RememberManager) {
        repeat(count) {
            applier.up()
        }
    }
}
