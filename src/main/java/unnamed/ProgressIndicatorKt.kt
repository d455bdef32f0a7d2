/*
 * Maps a pull offset to the spinner's vertical offset, arc length, rotation and arrow scale, and
 * writes these into one remembered SpinnerState.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Computes the indicator's offset, arc and arrow scale for the given pull [offset].
 */
@Composable
fun rememberProgressState(offset: Float, maxOffset: Float, height: Int): SpinnerState {
    val offsetFraction = min(1f, offset / maxOffset)
    val adjustedFraction = max(offsetFraction - 0.4f, 0f) * 5 / 3
    val extraOffset = abs(offset) - maxOffset
    // Pull beyond maxOffset counts up to twice maxOffset, so tension stays within 0 to 0.5, and
    // tensionFraction peaks at 0.5 when tension is 0.5.
    val tension = max(0f, min(extraOffset, maxOffset * 2) / maxOffset) / 4
    val tensionFraction = (tension - tension.pow(2)) * 2
    // For example, offset 100 with maxOffset 100 gives offsetFraction 1, adjustedFraction 1 and no
    // tension, so the offset is height + 100, endTrim is 0.8, rotation is 0.075 and arrowScale is
    // 1.
    val targetOffset = height + (maxOffset * offsetFraction + maxOffset * tensionFraction * 2).toInt()
    val endTrim = (adjustedFraction * 0.8f).coerceAtMost(0.8f)
    val rotation = (0.4f * adjustedFraction - 0.25f + tensionFraction * 2) * 0.5f
    val arrowScale = min(1f, adjustedFraction)

    val state = remember { SpinnerState() }
    state.offset = targetOffset - height
    state.startTrim = 0f
    state.endTrim = endTrim
    state.rotation = rotation
    state.arrowScale = arrowScale
    return state
}
