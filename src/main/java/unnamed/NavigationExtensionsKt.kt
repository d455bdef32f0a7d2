/*
 * Extension helpers that look up this modifier's coordinator or layout node, then invalidate its
 * layer or its measurements.
 */
package unnamed

fun LayoutNodeModifier.showAsBottomSheet() {
    val navController = NodeLookups.requireCoordinator(this, NodeKind.of(2))
    navController.invalidateLayer()
}

fun LayoutNodeModifier.hideBottomSheet() {
    val navController = NodeLookups.requireLayoutNode(this)
    navController.invalidateMeasurements()
}
