package unnamed

import androidx.compose.runtime.Composable

/**
 * Supplies color states for composables.
 */
internal interface AnimatedValueFactory {
    /**
     * Color state for the two given flags.
     */
    @Composable
    fun createAlternateState(
        isError: Boolean,
        isEnabled: Boolean
    ): dp9<h01>

    /**
     * Color state for the given flag.
     */
    @Composable
    fun createEnabledState(
        isError: Boolean
    ): dp9<h01>

    /**
     * Color state for the two given flags.
     */
    @Composable
    fun createState(
        isError: Boolean,
        isEnabled: Boolean
    ): dp9<h01>
}
