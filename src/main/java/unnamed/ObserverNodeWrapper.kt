/*
 * Links scope validity to the node's attachment, so UPDATER notifies only attached nodes that
 * their observed reads changed.
 */
package unnamed

internal class ObserverNodeWrapper(val observerNode: ObserverNode) : OwnerScope {
    override val isValidOwnerScope: Boolean
        get() = observerNode.node.isAttached

    companion object {
        val UPDATER: (ObserverNodeWrapper) -> Unit = {
            if (it.isValidOwnerScope) it.observerNode.onObservedReadsChanged()
        }
    }
}
