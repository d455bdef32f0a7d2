/*
 * Contract for a composable that supplies a Dp as State, given an InteractionSource and a flag
 * marking the value as static.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Provides a [Dp] value as [State].
 */
interface ValueProvider {
    @Composable
    fun provideValue(
        isValueStatic: Boolean,
        node: InteractionSource
    ): State<Dp>
}
