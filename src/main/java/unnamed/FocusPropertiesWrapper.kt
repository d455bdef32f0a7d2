/*
 * Holds one FocusProperties instance as a read-only property.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

internal class FocusPropertiesWrapper(val focusProperties: FocusProperties)
