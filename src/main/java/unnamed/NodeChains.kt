/*
 * Helpers for modifier chains. They flatten a Modifier tree into its ordered elements, score
 * element pairs by equality or compatibility, and cast nodes so that typed elements can update
 * them. headSentinel is a shared Head node marked with every kind.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

internal object NodeChains {
    internal class Head : Modifier.Node() {
        override fun toString() = "<Head>"
    }

    // all kind bits set
    internal val headSentinel = Head().apply {
        // -1 has all bits set in two's complement, so the sentinel matches any kind mask.
        updateKindSet(-1)
    }

    /**
     * Collects the elements of [modifier] into [vector].
     */
    fun updateFrom(modifier: Modifier, vector: MutableVector<Modifier.Element>): MutableVector<Modifier.Element> {
        return flattenLeaves(modifier, vector)
    }

    /**
     * Returns 2 if the elements are equal, 1 if they are compatible, otherwise 0.
     */
    fun compareNodes(prev: Modifier.Element, next: Modifier.Element): Int {
        return when {
            // Equality is checked first, so equal elements score 2 even when they are also
            // compatible.
            prev == next -> 2
            areCompatible(prev, next) -> 1
            else -> 0
        }
    }

    /**
     * Flattens [modifier] into its elements, in order, appending them to [vector].
     */
    fun flattenLeaves(modifier: Modifier, vector: MutableVector<Modifier.Element>): MutableVector<Modifier.Element> {
        val stack = MutableVector<Modifier>(vector.size)
        stack += modifier

        while (stack.isNotEmpty()) {
            when (val next = stack.removeAt(stack.size - 1)) {
                is CombinedModifier -> {
                    // Inner is pushed before outer, so outer is popped first and the order holds:
                    // CombinedModifier(a, b) pops a, then b.
                    stack.add(next.inner)
                    stack.add(next.outer)
                }
                is Modifier.Element -> vector += next
                else -> next.all { element ->
                    vector += element
                    true
                }
            }
        }
        return vector
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Modifier.Node> updateUnsafe(
        element: AbstractNodeElement<T>,
        thisNode: Modifier.Node
    ): T {
        // The cast is unchecked because of type erasure, so a node that is not really a T is not
        // caught here. The caller must pass a node made by this kind of element.
        return element.updateNode(thisNode as T)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Modifier.Node> updateNode(
        element: AbstractNodeElement<T>,
        thisNode: Modifier.Node
    ): T {
        return updateUnsafe(element, thisNode)
    }
}
