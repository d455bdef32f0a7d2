package unnamed

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Finds, among a fixed list of colours, the one closest to a given colour (RGB distance).
 */
class ColorIndex(private val colors: List<Int>) {

    /** The list's colour nearest to [color]; the colour itself when the list is empty. */
    @ColorInt
    fun indexOf(@ColorInt color: Int): Int = colors.minByOrNull { distance(it, color) } ?: color

    private fun distance(a: Int, b: Int): Int {
        val red = Color.red(a) - Color.red(b)
        val green = Color.green(a) - Color.green(b)
        val blue = Color.blue(a) - Color.blue(b)
        return red * red + green * green + blue * blue
    }
}
