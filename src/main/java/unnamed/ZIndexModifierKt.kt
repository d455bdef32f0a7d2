package unnamed

/**
 * Adds a z-index element with the given [zIndex]. Inspector info is only recorded
 * when debug inspector info is enabled.
 *
 * @param zIndex z-index of this layout
 */
fun Modifier.zIndex(
    zIndex: Float
) = this.then(
    ZIndexElement(
        zIndex = zIndex,
        inspectorInfo = if (isDebugInspectorInfoEnabled) {
            {
                name = "zIndex"
                value = zIndex
            }
        } else {
            // When debug inspector info is off, the shared noInspectorInfo is passed instead of a
            // new lambda.
            noInspectorInfo
        }
    )
)
