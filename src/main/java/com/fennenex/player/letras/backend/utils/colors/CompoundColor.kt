/*
 * Holds a colour with optional dark-theme and gradient variants and can be passed in a Parcel.
 * color picks the active variant. plus, darker and lighter blend a translucent colour over that
 * active colour, so their results follow the same Settings check. The Parcel constructor must read
 * fields in the order writeToParcel writes them.
 */
package com.fennenex.player.letras.backend.utils.colors

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.fennenex.player.letras.backend.Settings

data class CompoundColor(
    val lightThemeColor: Int,
    val darkThemeColor: Int?,
    val gradientDarkColor: Int?,
    val gradientLightColor: Int?
) : Parcelable {
    val color: Int
        get() = when {
            // The dark variant is used only when Settings.isAcademyAvailable() is true and
            // darkThemeColor is set; otherwise the light colour applies.
            Settings.isAcademyAvailable() -> darkThemeColor ?: lightThemeColor
            else -> lightThemeColor
        }
    val gradient: Pair<Int?, Int?> get() = Pair(gradientDarkColor, gradientLightColor)
    /**
     * Blends black with alpha 0x1F over color; lighter does the same with white.
     */
    val darker: Int get() = plus(Color.parseColor("#1F000000"))
    val lighter: Int get() = plus(Color.parseColor("#1FFFFFFF"))

    /**
     * Blends the given color over this color, weighted by the given color's alpha.
     *
     * @param foregroundColor The color to blend with the background color.
     *
     * @return A new color that is the blend of the two colors.
     */
    operator fun plus(foregroundColor: Int): Int {
        val backgroundColor = this.color
        val bRed = Color.red(backgroundColor) / 256f
        val bBlue = Color.blue(backgroundColor) / 256f
        val bGreen = Color.green(backgroundColor) / 256f
        val fRed = Color.red(foregroundColor) / 256f
        val fBlue = Color.blue(foregroundColor) / 256f
        val fGreen = Color.green(foregroundColor) / 256f
        val a = Color.alpha(foregroundColor) / 256f
        // For example, background red 200 under black with alpha 31 gives a≈0.121 and
        // r=(200/256×0.879)×256≈175.8, which is truncated to 175. The alpha is dropped, so the
        // result is always fully opaque.
        var r = (bRed * (1 - a) + fRed * a) * 256
        var g = (bGreen * (1 - a) + fGreen * a) * 256
        var b = (bBlue * (1 - a) + fBlue * a) * 256
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    @JvmOverloads
    constructor(colorForLightTheme: String, colorForDarkTheme: String? = null, gradientDarkColor: String? = null, gradientLightColor: String? = null) :
            this(
                Color.parseColor(colorForLightTheme),
                colorForDarkTheme?.let { Color.parseColor(it) },
                gradientDarkColor?.let { Color.parseColor(it) },
                gradientLightColor?.let { Color.parseColor(it) }
            )

    /**
     * Leaves both gradient colours null.
     */
    constructor(lightColor: Int, darkColor: Int?) : this(lightColor, darkColor, null, null)

    /**
     * The light colour is read as a plain int. The three nullable colours go through readValue so
     * that null values survive, matching what writeToParcel writes.
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lightThemeColor)
        dest.writeValue(darkThemeColor)
        dest.writeValue(gradientDarkColor)
        dest.writeValue(gradientLightColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompoundColor> = object : Parcelable.Creator<CompoundColor> {
            override fun createFromParcel(source: Parcel): CompoundColor = CompoundColor(source)
            override fun newArray(size: Int): Array<CompoundColor?> = arrayOfNulls(size)
        }
    }
}
