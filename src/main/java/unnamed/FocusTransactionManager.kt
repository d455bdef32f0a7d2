package unnamed

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.node.Nodes

/**
 * Collects focus nodes that changed in the current transaction and applies the pending focus
 * updates together.
 *
 * @param applyChangesListener is invoked with a callback to be executed when the first pending
 * focus change is added.
 */
internal class FocusTransactionManager(
    private val applyChangesListener: (applyChanges: () -> Unit) -> Unit
) {
    // Focus properties that have been modified in the current transaction.
    private val focusProperties: MutableSet<StateListener> = mutableSetOf()

    // Focus events (request focus, etc.) that are processed in this transaction.
    private val focusEvents: MutableSet<FocusRequestListener> = mutableSetOf()

    // Focus targets that have been added or invalidated in the current transaction.
    private val focusTargets: MutableSet<FocusTargetModifierNode> = mutableSetOf()

    // Action that allows this transaction to be completed later.
    private val applyChanges = ApplyChangesAction()

    private inner class ApplyChangesAction : () -> Unit {
        override fun invoke() {
            applyFocusChanges()
        }

        // The order matters: events add focusTargets, the properties pass checks membership in
        // focusTargets, and the last pass refreshes them.
        @Suppress("ReplaceManualRangeWithIndicesCalls")
        fun applyFocusChanges() {
            // Traversal to find focus targets that were added under the events sent.
            focusEvents.forEach { requestListener ->
                val kind = Nodes.FocusTarget
                // Events are only processed for attached nodes; a detached node is skipped.
                if (!requestListener.node.isAttached) return@forEach

                val stack = mutableVectorOf<Modifier.Node>()
                // Search starts at the node's child if there is one, otherwise at the nodes
                // collected under it.
                val n = requestListener.node.child
                if (n == null) {
                    stack.collectNodes(requestListener.node)
                } else {
                    stack += n
                }

                while (stack.isNotEmpty()) {
                    val candidate = stack.removeAt(stack.size - 1)
                    if (candidate.aggregateChildKindSet and kind.mask == 0) {
                        stack.collectNodes(candidate)
                        continue
                    }
                    var node: Modifier.Node? = candidate

                    // Walks down the child chain and stops at the first focus-target node, so only
                    // the nearest target on each chain is recorded.
                    while (node != null) {
                        if (node.kindSet and kind.mask != 0) {
                            if (node is FocusTargetModifierNode) {
                                focusTargets.add(node)
                            }
                            break
                        } else {
                            node = node.child
                        }
                    }
                }
            }
            // Cleared before the later passes, so the emptiness check at the end holds.
            focusEvents.clear()

            // Traversal to find updated/added focus targets.
            val changedFocusTargets = mutableSetOf<FocusTargetModifierNode>()
            focusProperties.forEach { stateListener ->
                // If the focusProperties node has been removed from the tree, its focus state
                // is cleared and the focus traversal is skipped.
                if (!stateListener.node.isAttached) {
                    stateListener.onEvent(FocusStateImpl.Inactive)
                    // Skipping updating of properties and focus state (a detached node can't be
                    // focused.
                } else {
                    val kind = Nodes.FocusTarget
                    check(stateListener.node.isAttached)

                    val stack = mutableVectorOf<Modifier.Node>()
                    val n = stateListener.node.child
                    if (n == null) {
                        stack.collectNodes(stateListener.node)
                    } else {
                        stack += n
                    }

                    var target: FocusTargetModifierNode? = null
                    var firstTarget = false
                    var newFocusTarget = true

                    while (stack.isNotEmpty()) {
                        val candidate = stack.removeAt(stack.size - 1)
                        if (candidate.aggregateChildKindSet and kind.mask == 0) {
                            stack.collectNodes(candidate)
                            continue
                        }
                        var node: Modifier.Node? = candidate

                        while (node != null) {
                            if (node.kindSet and kind.mask != 0) {
                                if (node is FocusTargetModifierNode) {
                                    // firstTarget becomes true only when a second
                                    // FocusTargetModifierNode is reached under this listener.
                                    if (target != null) firstTarget = true
                                    // A target that is already pending is refreshed by the
                                    // focusTargets pass, so it suppresses this listener's event.
                                    if (node in focusTargets) {
                                        changedFocusTargets.add(node)
                                        newFocusTarget = false
                                    }
                                    target = node
                                }
                                break
                            } else {
                                node = node.child
                            }
                        }
                    }

                    // Priority: with several targets, initialFocusState; with one, the last
                    // target's state; with none, or a null state, Inactive.
                    if (newFocusTarget) {
                        val focusState = when {
                            firstTarget -> initialFocusState(stateListener)
                            target != null -> target.focusState
                            else -> FocusStateImpl.Inactive
                        }
                        stateListener.onEvent(focusState ?: FocusStateImpl.Inactive)
                    }
                }
            }
            focusProperties.clear()

            // Traversal to refresh focus of updated focus targets.
            focusTargets.forEach { focusTarget ->
                // Attached targets whose state changed, or that were reached from a changed
                // listener, notify their focus event nodes.

                if (focusTarget.isAttached) {
                    val current = focusTarget.focusState
                    // focusState is read before and after i0() to detect a change.
                    focusTarget.i0()
                    val new = focusTarget.focusState

                    // Focus event nodes are refreshed when the state changed or the target was
                    // reached from a changed listener.
                    if (current != new || focusTarget in changedFocusTargets) {
                        focusTarget.refreshFocusEventNodes()
                    }
                }
            }

            // Flush the sets for the next transaction.
            focusTargets.clear()
            changedFocusTargets.clear()

            // Every pending set must be empty once applied, or check throws IllegalStateException.
            check(focusEvents.isEmpty())
            check(focusProperties.isEmpty())
            check(focusTargets.isEmpty())
        }
    }

    /**
     * Adds [FocusTargetModifierNode]s that were added to the tree in this transaction.
     */
    fun addFocusTarget(focusTarget: FocusTargetModifierNode) = addToPending(focusTargets, focusTarget)

    /**
     * Adds [StateListener]s that were added or invalidated in this transaction.
     */
    fun addFocusProperties(focusProperties: StateListener) =
        addToPending(
            set = this.focusProperties,
            value = focusProperties
        )

    /**
     * Adds [FocusRequestListener]s that were called in this transaction.
     */
    fun addFocusEvents(focusEvent: FocusRequestListener) =
        addToPending(
            set = this.focusEvents,
            value = focusEvent
        )

    private fun <T> addToPending(set: MutableSet<T>, value: T) {
        // Duplicates are ignored, so they never count toward the pending total.
        if (set.contains(value)) return

        set.add(value)

        // The total is 1 only for the first distinct item since the last apply, so
        // applyChangesListener is invoked once per transaction.
        when (focusTargets.size + focusEvents.size + focusProperties.size) {
            1 -> {
                // If this is the first item added, notify the listener that there are pending
                // changes to process.
                applyChangesListener(applyChanges)
            }
        }
    }
}
