/*
 * Extends ColorSource with one callback that receives a value from Compose's focus package.
 */
package unnamed

import androidx.compose.ui.focus.e

interface FocusRequestListener : ColorSource {
    fun onFocusRequest(focus: e)
}
