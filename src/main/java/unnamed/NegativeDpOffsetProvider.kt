package unnamed

import kotlin.math.roundToInt

/**
 * Initial offset that starts the content one body line height above its final position.
 */
internal object NegativeDpOffsetProvider : (Int) -> Int {
    override fun invoke(height: Int): Int {
        // Ignores the measured height. The offset is set only by the body line height.
        return -Typography.Body.lineHeight.value.roundToInt()
    }
}
