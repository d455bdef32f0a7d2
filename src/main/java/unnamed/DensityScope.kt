/*
 * Converts between dp, px and sp using the implementer's density and fontScale; Unspecified sizes
 * pass through unchanged instead of being scaled.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt

interface DensityScope {
    val density: Float
    val fontScale: Float
    /**
     * For example, 16.dp at density 2.75 is 44px, and toDp divides back.
     */
    fun Dp.toPx(): Float = value * density
    fun Float.toDp(): Dp = Dp(this / density)
    fun Int.toDp(): Dp = Dp(this / density)

    fun Size.toDpSize(): DpSize = if (this != Size.Unspecified) {
        DpSize(width.toDp(), height.toDp())
    } else {
        DpSize.Unspecified
    }

    fun Dp.roundToPx(): Int {
        val px = toPx()
        // Both infinities map to Int.MAX_VALUE, whereas roundToInt alone would give Int.MIN_VALUE
        // for negative infinity.
        return if (px.isInfinite()) {
            Int.MAX_VALUE
        } else {
            px.roundToInt()
        }
    }

    /**
     * Only Sp converts: 14.sp at fontScale 1.15 and density 2 gives 32.2px, while Em or
     * Unspecified throws.
     */
    fun TextUnit.toPxFromSp(): Float {
        return if (type != TextUnitType.Sp) {
            throw IllegalStateException("Only Sp can convert to Px")
        } else {
            val spRawValue = value
            spRawValue * fontScale * density
        }
    }

    fun DpSize.toPxSize(): Size = if (this != DpSize.Unspecified) {
        Size(width.toPx(), height.toPx())
    } else {
        Size.Unspecified
    }
}
