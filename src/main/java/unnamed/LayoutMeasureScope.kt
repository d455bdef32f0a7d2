/*
 * Lets a measure scope report a size and alignment lines while deferring placement. layout packs
 * these, the scope and a placement block into a LayoutResult, and placeContent later runs that
 * block. Before the block runs, placeContent saves the shared placement state held on
 * Measurable.PlacementScope, sets the parent width and layout direction from this result, and
 * calls beginPlacement. Afterwards it restores every saved value, so a nested placement leaves the
 * outer state as it found it.
 */
package unnamed

interface LayoutMeasureScope :
    LayoutDirectionDensity2 {
    fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int> = emptyMap(),
        placementBlock: Measurable.PlacementScope.() -> Unit,
    ): MeasureResult = LayoutResult(
        width, height, alignmentLines,
        this,
        placementBlock,
    )

    class LayoutResult(
        override val width: Int,
        override val height: Int,
        override val alignmentLines: Map<AlignmentLine, Int>,
        private val scope: LayoutMeasureScope,
        private val placementBlock: Measurable.PlacementScope.() -> Unit,
    ) : MeasureResult {
        override fun placeContent() {
            val placementScope: Measurable.PlacementScope.DefaultScope = Measurable.PlacementScope.DEFAULT
            val parentLayoutDirection = scope.layoutDirection
            val parentScope = scope as? AlignmentPlacingScope
            val placementScopeCoordinatesBkp = Measurable.PlacementScope.getParentCoordinates()
            val placementScopeParentWidthBkp = Measurable.PlacementScope.DefaultScope.getParentWidth(placementScope)
            val placementScopeParentLayoutDirectionBkp = Measurable.PlacementScope.DefaultScope.getParentLayoutDirection(placementScope)
            val layoutDelegateBkp = Measurable.PlacementScope.getLayoutDelegate()

            // The width set here is this result's own width, so code inside the block places
            // children against this layout's bounds.
            Measurable.PlacementScope.setParentWidth(width)
            Measurable.PlacementScope.setParentLayoutDirection(parentLayoutDirection)
            val placingFlagBkp = Measurable.PlacementScope.DefaultScope.beginPlacement(placementScope, parentScope)
            // Call user code
            placementScope.placementBlock()
            // Only a scope that is an AlignmentPlacingScope gets back the flag returned by
            // beginPlacement; any other scope skips this step.
            if (parentScope != null) {
                parentScope.setPlacingForAlignment(placingFlagBkp)
            }
            // Restore the placement state saved before running the block
            Measurable.PlacementScope.setParentWidth(placementScopeParentWidthBkp)
            Measurable.PlacementScope.setParentLayoutDirection(placementScopeParentLayoutDirectionBkp)
            Measurable.PlacementScope.setParentCoordinates(placementScopeCoordinatesBkp)
            // Parent coordinates and the layout delegate are not changed before the block, but are
            // restored here in case the block changed them.
            Measurable.PlacementScope.setLayoutDelegate(layoutDelegateBkp)
        }
    }
}
