package unnamed

import androidx.compose.ui.Modifier

/**
 * A base class for element objects associated with modifier nodes. A node is created by
 * calling [createNode] and may have its properties updated by calling [updateNode].
 *
 * @param N the type of node
 */
public abstract class AbstractNodeElement<N : Modifier.Node> : Modifier.Element {
    /**
     * Creates the node for this element.
     */
    public abstract fun createNode(): N

    /**
     * Called with a [node] created by [createNode] so that its properties match the element.
     */
    public abstract fun updateNode(node: N): N

    /**
     * Whether this [AbstractNodeElement] is enabled; true unless overridden.
     */
    public open fun isEnabled(): Boolean = true
}
