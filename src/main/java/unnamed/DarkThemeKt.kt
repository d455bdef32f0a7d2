/*
 * Composable that returns platformIsSystemInDarkTheme's answer unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun isSystemInDarkTheme(): Boolean {
    return platformIsSystemInDarkTheme()
}
