package unnamed

import android.graphics.Rect

/**
 * Pairs a jx8 semantics node with an adjusted android Rect.
 */
class lx8(
    val semanticsNode: jx8,
    val adjustedBounds: Rect
)
