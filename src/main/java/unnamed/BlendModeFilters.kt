/*
 * Wraps a packed Long color and an Int blend mode into a platform BlendModeColorFilter.
 */
package unnamed

import android.graphics.BlendModeColorFilter

object AndroidBlendModeFilters {
    fun platformForBlendMode(color: Long, blendMode: Int): BlendModeColorFilter =
        BlendModeColorFilter(
            color.toArgb(),
            blendMode.toPlatform()
        )
}
