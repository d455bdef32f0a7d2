package unnamed

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.IntSize

/**
 * Adds a modifier which reports the size of the composable.
 *
 * @param onSizeChanged The callback which is called to report the size.
 */
@Stable
fun Modifier.onSizeChanged(
    onSizeChanged: (IntSize) -> Unit
): Modifier = this.then(
    OnSizeChangedModifier(
        onSizeChanged = onSizeChanged,
        inspectorInfo = debugInspectorInfo {
            // The name and callback appear in the layout inspector; debugInspectorInfo builds them
            // only when inspector info is enabled.
            name = "onSizeChanged"
            properties["onSizeChanged"] = onSizeChanged
        }
    )
)
