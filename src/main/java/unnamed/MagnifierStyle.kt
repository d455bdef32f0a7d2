/*
 * Describes a magnifier's size, corner radius, elevation, clipping and fish-eye settings. The
 * public constructor always builds non-default styles. Only TEXT_DEFAULT uses the private
 * constructor; it copies UNSPECIFIED's values but sets isDefault, so the two styles compare
 * unequal. isSupportedStyle decides whether a style can be used on a given SDK level.
 */
package unnamed

import android.os.Build

internal class MagnifierStyle private constructor(
    val isDefault: Boolean,
    val size: Long,
    val cornerRadius: Float,
    val elevation: Float,
    val clippingEnabled: Boolean,
    val fishEyeEnabled: Boolean
) {
    fun isSupported(): Boolean {
        return isSupportedStyle(this)
    }

    constructor(
        size: Long = DpSize.b.a(),
        cornerRadius: Float = Dp.b.b(),
        elevation: Float = Dp.b.b(),
        clippingEnabled: Boolean = true,
        fishEyeEnabled: Boolean = false
    ) : this(
        isDefault = false,
        size = size,
        cornerRadius = cornerRadius,
        elevation = elevation,
        clippingEnabled = clippingEnabled,
        fishEyeEnabled = fishEyeEnabled
    )

    /**
     * isDefault takes part in equality, so styles with identical values still differ if only one
     * is the text default.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MagnifierStyle) return false

        if (isDefault != other.isDefault) return false
        if (!DpSize.f(size, other.size)) return false
        if (!Dp.v(cornerRadius, other.cornerRadius)) return false
        if (!Dp.v(elevation, other.elevation)) return false
        if (clippingEnabled != other.clippingEnabled) return false
        if (fishEyeEnabled != other.fishEyeEnabled) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal styles always hash equally.
     */
    override fun hashCode(): Int {
        var result = isDefault.hashCode()
        result = 31 * result + DpSize.i(size)
        result = 31 * result + Dp.w(cornerRadius)
        result = 31 * result + Dp.w(elevation)
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + fishEyeEnabled.hashCode()
        return result
    }

    /**
     * The text default prints only its name, not its field values.
     */
    override fun toString(): String =
        if (isDefault) "MagnifierStyle.TextDefault" else "MagnifierStyle(size=${DpSize.j(size)}, cornerRadius=${Dp.x(cornerRadius)}, elevation=${Dp.x(elevation)}, clippingEnabled=$clippingEnabled, fishEyeEnabled=$fishEyeEnabled)"

    companion object {
        /**
         * Must stay declared before TEXT_DEFAULT, which reads its fields while initializing.
         */
        val UNSPECIFIED = MagnifierStyle()
        val TEXT_DEFAULT = MagnifierStyle(
            isDefault = true,
            size = UNSPECIFIED.size,
            cornerRadius = UNSPECIFIED.cornerRadius,
            elevation = UNSPECIFIED.elevation,
            clippingEnabled = UNSPECIFIED.clippingEnabled,
            fishEyeEnabled = UNSPECIFIED.fishEyeEnabled
        )

        /**
         * sdkVersion defaults to the device level but can be passed in for checks. Fish-eye or a
         * failed platform check gives false. Otherwise the text default or a style equal to
         * UNSPECIFIED passes, and any other style needs Q (29) or higher. Example: a custom size
         * returns false on 28 and true on 29, provided the platform check accepts both levels.
         */
        fun isSupportedStyle(style: MagnifierStyle, sdkVersion: Int = Build.VERSION.SDK_INT): Boolean {
            if (!MagnifierPlatform.isSupported(sdkVersion)) return false

            return !style.fishEyeEnabled &&
                (style.isDefault || style == UNSPECIFIED || sdkVersion >= Build.VERSION_CODES.Q)
        }
    }
}
