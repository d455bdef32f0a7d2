/*
 * Shared drawer padding, and a scrim colour at 32% opacity taken from the theme.
 */
package unnamed

import androidx.compose.runtime.Composable

object DrawerDefaults {
    val DefaultPadding = 16.dp

    val scrimColor: Color
        @Composable
        get() = MaterialTheme.colors.onSurface.copy(alpha = 0.32f)
}
