package unnamed

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Default threshold for pixel position ([IntOffset]) values to be considered as "visible".
 */
val IntOffset.Companion.VisibilityThreshold get() = IntOffset(1, 1)

/**
 * Default threshold for pixel size ([IntSize]) values to be considered as "visible".
 */
val IntSize.Companion.VisibilityThreshold get() = IntSize(1, 1)

/**
 * Default threshold for visualized position ([Offset]) values to be considered as "visible".
 */
val Offset.Companion.VisibilityThreshold get() = Offset(0.5f, 0.5f)

/**
 * Default threshold for visualized size ([Size]) values to be considered as "visible".
 */
val Size.Companion.VisibilityThreshold get() = Size(0.5f, 0.5f)

/**
 * Default threshold for visualized position ([Rect]) values to be considered as "visible".
 */
val Rect.Companion.VisibilityThreshold: Rect get() = defaultRectThreshold

/**
 * Held once, so every call to the getter returns the same Rect instead of a new one.
 */
private val defaultRectThreshold = Rect(0.5f, 0.5f, 0.5f, 0.5f)

/**
 * Default threshold for dp ([Dp]) value to be considered as "visible".
 */
val Dp.Companion.VisibilityThreshold: Dp get() = 0.1f.dp

/**
 * Default threshold for Int to be considered as "visible".
 */
val Int.Companion.VisibilityThreshold: Int get() = 1

/**
 * Threshold for each converter, in that converter's own units: 1 for Int-based types, 0.5 for
 * float geometry, 0.1 for Dp types and 0.01 for Float. These match the VisibilityThreshold getters
 * above.
 */
internal val thresholds: Map<TwoWayConverter<*, *>, Float> = mapOf(
    Int.VectorConverter to 1f,
    IntSize.VectorConverter to 1f,
    IntOffset.VectorConverter to 1f,
    Float.VectorConverter to 0.01f,
    Rect.VectorConverter to 0.5f,
    Size.VectorConverter to 0.5f,
    Offset.VectorConverter to 0.5f,
    Dp.VectorConverter to 0.1f,
    DpOffset.VectorConverter to 0.1f
)
