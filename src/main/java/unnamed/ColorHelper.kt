package unnamed

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils as AndroidColorUtils
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight
import com.fennenex.player.letras.backend.models.Photo

/**
 * Tells light colours from dark ones, for picking readable text and status-bar icons; for the home
 * highlights, the image for the screen and the card colour.
 */
class ColorHelper(@Suppress("UNUSED_PARAMETER") context: Context? = null) {
    fun isLight(color: Int): Boolean = AndroidColorUtils.calculateLuminance(color) > 0.5

    /** The densest image of the highlight, on its host. */
    fun getImageUrl(highlight: Highlight): String? = Photo(highlight.imageapp).imageUrl

    /** The highlight image's colour, or the palette's default. */
    fun getBackgroundColor(highlight: Highlight): Int = CompoundColorPalette.colorFromHex(highlight.imageapp.color).color

    companion object {
        val instance = ColorHelper()

        /** The colour with its alpha set to the given fraction (0 to 1). */
        @JvmStatic
        fun withAlpha(color: Int, alpha: Float): Int = AndroidColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
    }
}

object ColorUtils {
    fun isLight(color: Int): Boolean = ColorHelper.instance.isLight(color)
}

object ColorMath {
    /** The colour moved towards black by the given fraction (0 to 1). */
    @JvmStatic
    fun darken(color: Int, fraction: Float): Int = AndroidColorUtils.blendARGB(color, Color.BLACK, fraction)
}
