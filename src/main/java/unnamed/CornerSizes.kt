package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * These helpers build the CornerSize values that CornerShapes uses.
 */
object CornerSizes {

    /**
     * Creates a [CornerSize] based on a percentage value.
     */
    fun percentCornerSize(percent: Int): CornerSize {
        return PercentCornerSize(percent)
    }

    /**
     * Creates a fixed [CornerSize].
     */
    fun fixedCornerSize(size: Dp): CornerSize {
        return FixedCornerSize(size)
    }

    /**
     * Returns [ZeroCornerSize].
     */
    fun getZeroCornerSize(): CornerSize {
        return ZeroCornerSize
    }

    /**
     * always returns a size of 0
     */
    object ZeroCornerSize : CornerSize {
        /**
         * This is 0 for any shape size or density, so the corner stays square.
         */
        override fun toPx(shapeSize: Size, density: Density): Float {
            return 0f
        }

        /**
         * A fixed name keeps logs and debug output readable.
         */
        override fun toString(): String {
            return "ZeroCornerSize"
        }
    }
}
