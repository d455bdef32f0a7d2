/*
 * Holds two kinds of values. The R.dimen ids are constants that need a Resources lookup, such as
 * getDimensionPixelSize, to become pixels. The Compose Dp values below them can go straight into
 * modifiers and arrangements. The two kinds are not exchangeable: an id is an Int, not a size.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Dimension resources of the design-system views, under the names the views read them by. */
object Dimens {
    /**
     * These are resource ids, not sizes, and must be resolved against a Context first.
     */
    const val subscriptionFeatureMarginBottom = R.dimen.subscription_feature_margin_bottom
    const val dividerHeight = R.dimen.divider_height
    const val dividerMarginBottom = R.dimen.divider_margin_bottom
    const val horizontalPadding = R.dimen.input_horizontal_padding
    const val verticalPadding = R.dimen.input_vertical_padding
    const val iconRightPadding = R.dimen.input_icon_right_padding
    const val iconSize = R.dimen.input_icon_size
    /**
     * These are the dialog's spacing, corner and padding ids.
     */
    const val sectionSpacing = R.dimen.dialog_section_spacing
    const val buttonSpacing = R.dimen.dialog_button_spacing
    const val dialogCornerRadius = R.dimen.dialog_corner_radius
    const val dialogPadding = R.dimen.dialog_padding
    const val dialogTopPadding = R.dimen.dialog_top_padding
    const val dialogItemSpacing = R.dimen.dialog_item_spacing
    const val borderRadius = R.dimen.border_radius
    const val borderSize = R.dimen.border_size
    const val button_corner_radius = R.dimen.button_corner_radius

    /** Spacing of the course showcase's list. */
    val spacerHeight = 8.dp
    /**
     * Unlike the ids above, these are Dp values that can be used without resources.
     */
    val contentPadding = 8.dp
    /**
     * Each call builds a new PaddingValues: 16dp on the start, top and end sides, and a smaller
     * 8dp at the bottom.
     */
    fun sectionTitlePadding() = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    /**
     * This is given as a function, but it always returns 12dp.
     */
    fun itemSpacing() = 12.dp

    /** Spacing of the Academy home's sections. */
    val Uri16 = 16.dp
    /**
     * The names are used as they stand; each holds a Dp value as written.
     */
    val Uri24 = 24.dp
    val Unit0 = 16.dp
    val CommonHorizontalPadding = 16.dp
    val horizontalSpacing = 8.dp
    val verticalSpacing = 8.dp
    val spacing = 16.dp
}
