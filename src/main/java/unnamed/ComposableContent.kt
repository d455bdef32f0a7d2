/*
 * A composable that takes a ContentArgument and draws nothing.
 */
package unnamed

import androidx.compose.runtime.Composable

val ComposableContent: @Composable (ContentArgument) -> Unit = {}
