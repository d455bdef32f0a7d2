/*
 * An Interaction that wraps a Compose Press and exposes it as press.
 */
package unnamed

import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.Interaction

class PressEvent(val press: Press) : Interaction
