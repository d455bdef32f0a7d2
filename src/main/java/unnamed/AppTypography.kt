/*
 * Defines the app's fixed set of Compose text styles as read-only properties of a singleton, all
 * built once in its initializer when the object is first accessed. Every style uses the family
 * returned by AppFonts.fontFamily() and upright font style. The styles differ only in size,
 * weight, letter spacing and line height. Body and bodyLarge are the only normal-weight styles;
 * the other five are bold.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object AppTypography {
    val body: TextStyle

    val bodyLarge: TextStyle

    val caption: TextStyle

    val label: TextStyle

    val subtitle: TextStyle

    val headline: TextStyle

    val button: TextStyle



    /**
     * The properties have no initializers, so Kotlin requires each to be assigned exactly once
     * here; AppFonts.fontFamily() is called once per style, seven times in all.
     */
    init {

        // Line height in em scales with font size, so at 14sp a factor of 1.37 gives lines of
        // about 19.2sp.
        body = TextStyle(
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            lineHeight = 1.37.em
        )

        bodyLarge = TextStyle(
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            lineHeight = 1.37.em
        )

        caption = TextStyle(
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            lineHeight = 1.37.em
        )

        label = TextStyle(
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            lineHeight = 1.37.em
        )

        subtitle = TextStyle(
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            lineHeight = 1.37.em
        )

        // Headline alone tightens letter spacing and line height: at 34sp, -0.02em is about
        // -0.68sp between letters and 1.2em gives lines of roughly 40.8sp.
        headline = TextStyle(
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 34.sp,
            letterSpacing = (-0.02).em,
            lineHeight = 1.2.em
        )
        button = TextStyle(
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            lineHeight = 1.37.em
        )
    }
}
