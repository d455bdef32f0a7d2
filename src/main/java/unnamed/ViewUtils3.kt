package unnamed

import android.graphics.Rect
import android.util.TypedValue
import android.view.View

/** View helpers: the touch feedback of a tappable view and a view's bounds in its parent. */
object ViewUtils3 {
    /** Gives the view the theme's borderless ripple as its touch feedback and makes it tappable. */
    fun applyStyle(view: View) {
        val outValue = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        view.setBackgroundResource(outValue.resourceId)
        view.isClickable = true
        view.isFocusable = true
    }

    fun getBoundsRect(view: View): Rect = Rect(view.left, view.top, view.right, view.bottom)
}
