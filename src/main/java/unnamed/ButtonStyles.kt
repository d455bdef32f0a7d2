/*
 * Builds drawables in code: gradient fills, and state lists whose entries are rounded rectangles
 * from bordered, each with a fill colour and a stroke. Input backgrounds change their border
 * colour by state; button backgrounds change their fill when pressed.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/** The backgrounds of the login screens' buttons and inputs. */
object ButtonStyles {

    /** A rounded left-to-right gradient. */
    fun createBackground(colorFrom: Int, colorTo: Int, cornerRadius: Float): Drawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(colorFrom, colorTo)).apply {
            this.cornerRadius = cornerRadius
        }

    /** An input's background: its border takes the colour of the input's state. */
    fun createBackground(
        background: Int, inactive: Int, focused: Int, error: Int, borderSize: Int, borderRadius: Float
    ): Drawable = createInputBackground(background, inactive, focused, error, borderSize, borderRadius)

    fun createInputBackground(
        background: Int, inactive: Int, focused: Int, error: Int, borderSize: Int, borderRadius: Float
    ): Drawable = StateListDrawable().apply {
        // StateListDrawable picks the first entry whose states all match. Focused therefore wins
        // over error when both are set, and the empty set, added last, catches every other state.
        addState(intArrayOf(StateAttr.stateFocused), bordered(background, focused, borderSize, borderRadius))
        addState(intArrayOf(StateAttr.stateError), bordered(background, error, borderSize, borderRadius))
        addState(intArrayOf(), bordered(background, inactive, borderSize, borderRadius))
    }

    /** A rounded button: the primary colour, the dark one while pressed. */
    fun createButtonBackground(primary: Int, primaryDark: Int, cornerRadius: Float): Drawable =
        StateListDrawable().apply {
            // Border and fill share a colour and the border width is 0, so the button shows as a
            // solid rounded fill.
            addState(intArrayOf(android.R.attr.state_pressed), bordered(primaryDark, primaryDark, 0, cornerRadius))
            addState(intArrayOf(), bordered(primary, primary, 0, cornerRadius))
        }

    fun createRoundedBackground(primary: Int, primaryDark: Int, cornerRadius: Float): Drawable =
        createButtonBackground(primary, primaryDark, cornerRadius)

    /**
     * Each call makes a new GradientDrawable, so the state entries never share one drawable.
     */
    private fun bordered(fill: Int, border: Int, borderSize: Int, radius: Float) = GradientDrawable().apply {
        setColor(fill)
        setStroke(borderSize, border)
        cornerRadius = radius
    }
}
