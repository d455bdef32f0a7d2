/*
 * Wraps a modifier with inspector info and holds a flag that gates debug inspector information.
 */
package unnamed

var debugInspectorInfoEnabled = false

fun Modifier.inspectableWrapper(
    inspectorInfo: InspectorInfo.() -> Unit,
    wrapped: Modifier,
): Modifier {
    val inspectableModifier = InspectorValueInfo(inspectorInfo)
    // The same InspectorValueInfo instance goes before wrapped and, through its modifier(), after
    // it, so it brackets the wrapped chain.
    return this.then(inspectableModifier).then(wrapped).then(inspectableModifier.modifier())
}

fun isDebugInspectorInfoEnabled() = debugInspectorInfoEnabled

@Suppress("ModifierInspectorInfo")
val noInspectorInfo: InspectorInfo.() -> Unit = {}
