package unnamed

import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.focus.k
import androidx.compose.ui.node.LayoutNode
import java.util.Comparator
import kotlin.math.min

/**
 * A [Comparator] that sorts [FocusTargetModifierNode]s based on where their layout nodes are
 * in the hierarchy.
 *
 * The nodes are compared at the first level where their ancestor chains differ.
 */
internal object FocusTargetComparator : Comparator<FocusTargetModifierNode?> {
    override fun compare(focusTarget1: FocusTargetModifierNode?, focusTarget2: FocusTargetModifierNode?): Int {
        requireNotNull(focusTarget1)
        requireNotNull(focusTarget2)

        // Targets for which k.g holds sort before those for which it does not. Only when both hold
        // are they ordered by position in the layout tree.
        if (k.g(focusTarget1) && k.g(focusTarget2)) {
            // Find the layout node of each focus target.
            val layoutNode1 = checkNotNull(focusTarget1.K()?.D1())
            val layoutNode2 = checkNotNull(focusTarget2.K()?.D1())
            // Targets on the same layout node compare as equal.
            if (layoutNode1 == layoutNode2) return 0

            val hierarchy1 = ancestorChain(layoutNode1)
            val hierarchy2 = ancestorChain(layoutNode2)

            // Start at the root and step down until the LayoutNodes come from different branches,
            // then compare them.
            for (hierarchyIndex in 0..min(hierarchy1.size - 1, hierarchy2.size - 1)) {
                if (hierarchy1.content[hierarchyIndex] != hierarchy2.content[hierarchyIndex]) {
                    // Every earlier index matched, so past index 0 these nodes share a parent and
                    // are ordered by q0.
                    return (hierarchy1.content[hierarchyIndex] as LayoutNode).q0()
                        .compareTo((hierarchy2.content[hierarchyIndex] as LayoutNode).q0())
                }
            }
            error("Could not find a common ancestor between the two FocusModifiers.")
        }

        return if (k.g(focusTarget1)) {
            -1
        } else if (k.g(focusTarget2)) {
            1
        } else {
            0
        }
    }

    /**
     * Returns the ancestors of [layoutNode], starting with the root and ending with [layoutNode].
     */
    internal fun ancestorChain(layoutNode: LayoutNode?): ArrayVector<LayoutNode> {
        var next = layoutNode
        // The initial capacity is 16. Each node is inserted at index 0, so the last node reached
        // ends up first, e.g. [root, A, layoutNode].
        val chain = ArrayVector<LayoutNode>(arrayOfNulls<LayoutNode>(16), 0)
        while (next != null) {
            chain.add(0, next)
            next = next.p0()
        }
        return chain
    }
}
