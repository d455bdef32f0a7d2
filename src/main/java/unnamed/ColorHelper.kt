package unnamed

import androidx.core.graphics.ColorUtils as AndroidColorUtils

/** Tells light colours from dark ones, for picking readable text and status-bar icons. */
class ColorHelper {
    fun isLight(color: Int): Boolean = AndroidColorUtils.calculateLuminance(color) > 0.5

    companion object {
        val instance = ColorHelper()
    }
}

object ColorUtils {
    fun isLight(color: Int): Boolean = ColorHelper.instance.isLight(color)
}
