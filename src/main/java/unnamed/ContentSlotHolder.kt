/*
 * Mutable holder for an optional style state and string renderer.
 */
package unnamed

import androidx.compose.runtime.Composable

class ContentSlotHolder {
  var styleState: StyleState? = null
  var contentRenderer: (@Composable (String) -> Unit)? = null
}
