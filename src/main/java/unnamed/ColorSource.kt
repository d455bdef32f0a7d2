/*
 * Contract for anything that exposes a Modifier.Node named colors.
 */
package unnamed

import androidx.compose.ui.Modifier

interface ColorSource {
    val colors: Modifier.Node
}
