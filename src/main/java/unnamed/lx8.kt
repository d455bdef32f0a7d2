package unnamed

import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode

/**
 * Pairs a SemanticsNode semantics node with an adjusted android Rect.
 */
class lx8(
    val semanticsNode: SemanticsNode,
    val adjustedBounds: Rect
)
