/*
 * Maps arbitrary ARGB colors onto a fixed set of CompoundColor presets. Accent presets and neutral
 * shades each go into their own map keyed by lightThemeColor, and each map's keys feed a
 * ColorIndex that turns an input color into a lookup key. The palette, resource and hex helpers
 * reduce their input to an ARGB int or null and pass it to get, while dimmed searches the neutral
 * map instead.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.fennenex.player.letras.backend.utils.colors.CompoundColor

object CompoundColorPalette {

    /**
     * These presets are declared before the maps below because object properties initialize in
     * declaration order.
     */
    @JvmField val greyColor = CompoundColor("#212121", "#282828", "#111111", "#363636")
    @JvmField val blueColor = CompoundColor("#3BA2F8", "#2884D1", "#3E70F1", "#42C2F4")
    @JvmField val blueGreyColor = CompoundColor("#77909D", "#586E7A", "#607A87", "#8BA4B0")
    @JvmField val brownColor = CompoundColor("#8E6E62", "#694C41", "#7F6055", "#A98A7E")
    @JvmField val cyanColor = CompoundColor("#00C6DC", "#00A3B5", "#24A5D8", "#24D8CF")
    @JvmField val purpleColor = CompoundColor("#8151C5", "#5D389C", "#4E4BB5", "#BE5FCC")
    @JvmField val greenColor = CompoundColor("#4CAF50", "#2A8A34", "#3D925C", "#79C956")
    @JvmField val limeYellowColor = CompoundColor("#C2C800")
    @JvmField val amberLightColor = CompoundColor("#B7B700", "#C2C800")
    @JvmField val indigoColor = CompoundColor("#404CB8", "#3B4CAD", "#38369B", "#488DCE")
    @JvmField val lightGreenColor = CompoundColor("#8BC34A", "#6AA12D", "#47BB43", "#C2CA00")
    @JvmField val limeColor = CompoundColor("#C5D408", "#A1AD00", "#87B218", "#EADE31")
    @JvmField val deepOrangeColor = CompoundColor("#FF6F3A", "#E3552B", "#FF4255", "#FFAD42")
    @JvmField val pinkColor = CompoundColor("#EC407A", "#CF1A5A", "#ED2828", "#ED57BB")
    @JvmField val deepPurpleColor = CompoundColor("#AF3EBE", "#5D389C", "#7047BC", "#C057D2")
    @JvmField val violetColor = CompoundColor("#8755BB", "#BC7CFF")
    @JvmField val redColor = CompoundColor("#F34B4B", "#CC3535", "#DB204C", "#EF5837")
    @JvmField val tealColor = CompoundColor("#04A79A", "#008075", "#258BA4", "#2BBF82")
    @JvmField val amberColor = CompoundColor("#FBB700", "#DE9904", "#EF6E28", "#FFE228")

    /**
     * These neutral shades populate colorsByDarkValue, the map that dimmed reads.
     */
    @JvmField val whiteColor = CompoundColor("#FFFFFF", "#212121")
    @JvmField val paperColor = CompoundColor("#FAFAFA", "#161616")
    @JvmField val smokeColor = CompoundColor("#F5F5F5", "#1B1B1B")
    @JvmField val silverColor = CompoundColor("#E0E0E0", "#313131")
    @JvmField val ashColor = CompoundColor("#BDBDBD", "#535353")
    @JvmField val stoneColor = CompoundColor("#9E9E9E", "#757575")
    @JvmField val slateColor = CompoundColor("#757575", "#9E9E9E")
    @JvmField val charcoalColor = CompoundColor("#424242", "#CECECE")
    @JvmField val inkColor = CompoundColor("#212121", "#FFFFFF")

    //Keys are light colors
    @JvmField val colorsByLightValue = listOf(
        redColor, pinkColor, deepPurpleColor, purpleColor, indigoColor, blueColor, cyanColor,
        tealColor, greenColor, lightGreenColor, limeColor, amberColor, deepOrangeColor,
        brownColor, blueGreyColor, greyColor, limeYellowColor, violetColor, amberLightColor
    ).associateBy { it.lightThemeColor }


    /**
     * Like the accent map, this one is keyed by lightThemeColor; with associateBy, if two presets
     * shared a key, the later one in the list would replace the earlier one.
     */
    @JvmField val colorsByDarkValue = listOf(
        whiteColor, paperColor, smokeColor, silverColor, ashColor, stoneColor, slateColor,
        charcoalColor, inkColor
    ).associateBy { it.lightThemeColor }

    @JvmStatic
    val defaultColor: CompoundColor = greyColor

    @JvmStatic
    @ColorInt
    val defaultColorValue: Int = defaultColor.color

    /**
     * Each key list is copied from its map's keys, so these indexes must stay declared after the
     * maps.
     */
    @JvmField val lightThemeIndex = ColorIndex(colorsByLightValue.keys.toList())
    @JvmField val darkThemeIndex = ColorIndex(colorsByDarkValue.keys.toList())

    fun lightIndexOf(@ColorInt color: Int): Int = lightThemeIndex.indexOf(color)

    fun darkIndexOf(@ColorInt color: Int): Int = darkThemeIndex.indexOf(color)

    /**
     * A null color returns defaultColor directly; otherwise the index result is used as a map key,
     * and getValue throws NoSuchElementException if that result is not one of colorsByLightValue's
     * keys.
     */
    @JvmStatic
    infix operator fun get(@ColorInt color: Int?): CompoundColor {
        if (color == null) {
            return defaultColor
        }
        return colorsByLightValue.getValue(lightIndexOf(color))
    }

    /**
     * This is the same lookup as get, but over the neutral shades and with no null fallback.
     */
    @JvmStatic
    fun dimmed(@ColorInt color: Int): CompoundColor {
        return colorsByDarkValue.getValue(darkIndexOf(color))
    }

    fun parseColorValue(color: String): Int = Color.parseColor(color)

    /**
     * getDominantColor returns defaultColorValue when the palette has no dominant swatch, and that
     * value still goes through get's index lookup.
     */
    @JvmStatic
    fun colorFromPalette(palette: Palette): CompoundColor {
        return this[palette.getDominantColor(defaultColorValue)]
    }

    @JvmStatic
    fun colorForResource(
        context: Context,
        @ColorRes colorRes: Int?
    ): CompoundColor {
        // A null resource becomes defaultColorValue rather than null, so it is looked up through
        // the index instead of taking get's null shortcut.
        val androidColor = if (colorRes == null) defaultColorValue else ContextCompat.getColor(context, colorRes)
        return CompoundColorPalette[androidColor]
    }

    @JvmStatic
    fun colorFromHex(color: String?): CompoundColor {
        // Null or blank strings become null, so get returns defaultColor; any other string must be
        // accepted by Color.parseColor, which throws IllegalArgumentException otherwise.
        val androidColor = if (color.isNullOrBlank()) null else parseColorValue(color)
        return CompoundColorPalette[androidColor]
    }

}
