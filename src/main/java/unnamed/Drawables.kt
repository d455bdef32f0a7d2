/*
 * Drawable resource ids kept as compile-time constants; whoever loads one turns the id into a
 * drawable.
 */
package unnamed

/** Icons of CosmosTextInputLayout's right icon modes. */
object Drawables {
    /**
     * The two ids that follow are alternated as the password field's visibility state changes.
     */
    const val eyeOpen = R.drawable.ic_visibility
    const val eyeClosed = R.drawable.ic_visibility_off
    const val chevronDown = R.drawable.ic_dropdown_collapsed
    const val back_button_background = R.drawable.back_button_background
}
