/*
 * Declares the members for reaching a layout node, its semantics owner, alignment lines and root,
 * and for requesting layout.
 */
package unnamed

import androidx.compose.ui.node.j

interface LayoutNodeOwner : px5 {
    val layoutNode: j
    val semanticsOwner: te
    val isAttached: Boolean
    val alignmentLines: Map<pe, Int>
    val root: LayoutNodeOwner
    fun addOnLayoutChangedListener(listener: (LayoutNodeOwner) -> Unit)
    fun requestLayout()
    fun measureAndLayout()
    fun invalidateLayoutNode()
}
