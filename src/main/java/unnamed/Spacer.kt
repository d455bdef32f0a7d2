/*
 * Emits a layout node with no children, so its size depends only on the modifier and
 * FixedSizeMeasurePolicy.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
@NonRestartableComposable
fun Spacer(modifier: Modifier) {
    Layout(
        content = {},
        measurePolicy = FixedSizeMeasurePolicy,
        modifier = modifier
    )
}
