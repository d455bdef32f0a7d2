/*
 * Wraps content in a MaterialTheme whose light palette comes from the Cosmos colour resources, and
 * gives composables the active palette through CosmosTheme.colors.
 */
package unnamed

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.colorResource

/**
 * The Cosmos design system's theme: Material colours taken from the Cosmos colour resources.
 */
@Composable
fun CosmosTheme(content: @Composable () -> Unit) {
    // Surface and onSurface reuse the background colours so surfaces match the page; any Material
    // colour not listed keeps the lightColors default.
    val colors = lightColors(
        primary = colorResource(CosmosColors.primary),
        onPrimary = colorResource(CosmosColors.onPrimary),
        secondary = colorResource(R.color.button_text),
        background = colorResource(CosmosColors.background),
        surface = colorResource(CosmosColors.background),
        onBackground = colorResource(CosmosColors.onBackground),
        onSurface = colorResource(CosmosColors.onBackground)
    )
    MaterialTheme(colors = colors, content = content)
}

object CosmosTheme {
    val colors: Colors
        /**
         * This reads MaterialTheme.colors, so it returns the palette of the nearest enclosing
         * MaterialTheme, which is not always the Cosmos one.
         */
        @Composable @ReadOnlyComposable get() = MaterialTheme.colors
}
