package unnamed

import androidx.compose.runtime.Composable

/**
 * Implementers receive the composable lambda they are meant to display.
 */
interface ContentHolder {
    /**
     * Sets the composable content.
     */
    fun setContent(content: @Composable () -> Unit)

    companion object
}
