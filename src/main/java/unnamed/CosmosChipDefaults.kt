/*
 * Gives the chip style for the current theme as a composable, so it must be called during
 * composition. Most colors come from ColorTokens through getColor, while text styles come from
 * Typography.
 */
package unnamed

import androidx.compose.runtime.Composable

object CosmosChipDefaults {

    @Composable
    fun defaultChipStyle(): ChipStyle {
        // The background comes straight from CosmosTheme.colors, not from a token. Both the
        // disabled background and the disabled border use ColorTokens.disabled.
        return DefaultChipStyle(
            selectedTextColor = getColor(ColorTokens.primary),
            backgroundColor = CosmosTheme.colors.background,
            disabledBackgroundColor = getColor(ColorTokens.disabled),
            selectedBackgroundColor = getColor(ColorTokens.selected),
            unselectedTextColor = getColor(ColorTokens.unselected),
            unselectedBackgroundColor = getColor(ColorTokens.unselectedBackground),
            selectedBorderColor = getColor(ColorTokens.selectedBorder),
            disabledBorderColor = getColor(ColorTokens.disabled),
            titleTextStyle = Typography.body,
            subtitleTextStyle = Typography.button,
        )
    }
}
