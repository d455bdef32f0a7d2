/*
 * Builds light and dark Material color sets that override only the background, and wraps content
 * in MaterialTheme with one of them.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

val LetrasLightColors = lightColors(background = LightThemeColors.background)

val LetrasDarkColors = darkColors(background = DarkThemeColors.background)

@Composable
fun LetrasTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // darkTheme defaults to the system setting, so the palette follows it unless a caller passes a
    // value.
    val colors = if (darkTheme) LetrasDarkColors else LetrasLightColors

    MaterialTheme(colors = colors, typography = LetrasTypography, content = content)
}
