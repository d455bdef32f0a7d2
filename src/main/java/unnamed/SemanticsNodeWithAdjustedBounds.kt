package unnamed

import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode

/**
 * Pairs a SemanticsNode semantics node with an adjusted android Rect.
 */
class SemanticsNodeWithAdjustedBounds(
    val semanticsNode: SemanticsNode,
    val adjustedBounds: Rect
)
