package unnamed

import androidx.compose.ui.layout.Placeable

/**
 * Placement block that places nothing.
 */
internal object EmptyLayoutBlock : (Placeable.PlacementScope) -> Unit {
    /**
     * Leaves the scope untouched, so no child is ever placed.
     */
    override fun invoke(p1: Placeable.PlacementScope) {}
}
