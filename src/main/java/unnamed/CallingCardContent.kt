/*
 * Immutable card data: title, description, drawable, enabled flag and click action.
 */
package unnamed

data class CallingCardContent(
        val title: Int,
        val description: Int,
        val drawableResId: Int,
        val enabled: Boolean,
        val onClickAction: CardClickAction
)
