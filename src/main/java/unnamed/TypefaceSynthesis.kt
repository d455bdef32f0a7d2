package unnamed

import android.graphics.Typeface
import android.os.Build

/**
 * Applies synthetic bold and italic styles to [typeface] when [font] does not match the
 * requested weight or style and this synthesis allows it.
 *
 * @param typeface The original Typeface to adjust.
 * @param font The font metadata.
 * @param requestedWeight The desired font weight.
 * @param requestedStyle The desired font style.
 * @return The adjusted Typeface.
 */
internal fun SyntheticFlags.applySyntheticStyle(
    typeface: Any,
    font: Font,
    requestedWeight: FontWeight,
    requestedStyle: FontStyle
): Any {

    // Cannot apply synthetic styles if Typeface is not a android.graphics.Typeface
    if (typeface !is Typeface) return typeface

    // Determine if bold styling is needed
    val needsBold = isBoldAdjustmentNeeded() &&
            font.weight != requestedWeight &&
            requestedWeight >= FontWeight.getBoldThreshold() &&
            font.weight < FontWeight.getBoldThreshold()

    // Determine if italic styling is needed
    val needsItalic = isItalicAdjustmentNeeded() &&
            requestedStyle != font.style

    // Early exit if no styles need to be applied
    if (!needsItalic && !needsBold) return typeface

    // Below API 28 only bold and italic flags can be applied. From 28 on, a numeric weight and an
    // italic flag are passed.
    val adjustedTypeface = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

        // API level < 28: Use Typeface.create with style flags

        val styleFlags =
            getTypefaceStyle(needsBold, needsItalic && requestedStyle == FontStyle.Italic)
        Typeface.create(typeface, styleFlags)
    } else {

        // API level >= 28: Use Typeface.create with specific weight and style

        val finalFontWeight = if (needsBold) requestedWeight.weight else font.weight.weight
        val finalFontStyle =
            if (needsItalic) requestedStyle == FontStyle.Italic else font.style == FontStyle.Italic
        TypefaceFactoryApi28.create(typeface, finalFontWeight, finalFontStyle)
    }

    return adjustedTypeface
}
