/*
 * Shared Compose dp gaps and horizontal padding reused across layouts.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object Spacing {
    val smallGap = 4.dp
    val mediumGap = 8.dp
    val horizontalPadding = 16.dp
    val cardShape = PaddingValues(start = horizontalPadding, end = horizontalPadding)
}
