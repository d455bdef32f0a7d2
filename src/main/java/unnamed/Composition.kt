/*
 * Contract for hosting composable content, disposing it, and querying its pending invalidations.
 */
package unnamed

import androidx.compose.runtime.Composable

interface Composition {
    fun setContent(content: @Composable () -> Unit)

    fun dispose()

    fun isDisposed(): Boolean

    fun hasInvalidations(): Boolean
}
