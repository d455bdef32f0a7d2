/*
 * Defines a fixed set of Compose text styles that all use appFontFamily, normal font style and sp
 * font sizes. Within each run of consecutive styles only fontSize changes, while the runs differ
 * in weight, line height or letter spacing. Line height and negative letter spacing are in em, so
 * they scale with each style's own font size rather than staying fixed. Each property is built
 * once, when the object is first accessed, and can be merged with other TextStyle values.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object Typography {
    /**
     * Caption through Headline step from 10 to 18 sp in 2 sp steps at Medium weight; 1.37 em line
     * height gives about 13.7 sp at 10 sp and about 24.7 sp at 18 sp.
     */
    val Caption = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Body = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Subtitle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Title = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Headline = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    /**
     * Label through Footnote repeat the same sizes and 1.37 em line height at ExtraBold weight, so
     * Label matches Caption in size and spacing and differs only in weight.
     */
    val Label = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Button = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Tooltip = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Legend = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    val Footnote = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.37.em
    )
    /**
     * Lead through Badge reuse the 10 to 18 sp Medium sizes with a looser 1.6 em line height, so
     * Lead's 10 sp text gets a 16 sp line instead of Caption's 13.7 sp.
     */
    val Lead = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.6.em
    )
    val Quote = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.6.em
    )
    val Note = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.6.em
    )
    val Hint = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.6.em
    )
    val Badge = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 1.6.em
    )
    /**
     * Display1 to Display4 shrink from 36 to 24 sp in 4 sp steps; -0.02 em tightens spacing by
     * about 0.72 sp at 36 sp and 0.48 sp at 24 sp, and 1.2 em gives lines of 43.2 sp and 28.8 sp.
     */
    val Display1 = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
    val Display2 = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
    val Display3 = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
    val Display4 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
    /**
     * Heading1 and Heading2 use their own 1.24 em line height and a lighter -0.005 em tracking; at
     * 22 sp these come to about 27.3 sp and -0.11 sp.
     */
    val Heading1 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.005).em,
        lineHeight = 1.24.em
    )
    val Heading2 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.005).em,
        lineHeight = 1.24.em
    )
    /**
     * Heading3 through Heading6 share the Display styles' weight, -0.02 em tracking and 1.2 em
     * line height, at 60, 48, 44 and 40 sp, so Heading3 gets a 72 sp line.
     */
    val Heading3 = TextStyle(
        fontSize = 60.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
    val Heading4 = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
    val Heading5 = TextStyle(
        fontSize = 44.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
    val Heading6 = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.02).em,
        lineHeight = 1.2.em
    )
}
