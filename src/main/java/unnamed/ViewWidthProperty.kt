/*
 * Exposes a view's width as a Property. Reads return the laid-out width. Writes set the
 * layout-params width and request layout, and do nothing if the value is null or the view has no
 * layout params.
 */
package unnamed

import android.util.Property
import android.view.View
import android.view.ViewGroup

object ViewWidthProperty : Property<View, Int>(Int::class.java, "width") {
    override fun get(view: View): Int {
        return view.width
    }

    override fun set(view: View, value: Int?) {
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams ?: return
        if (value == null) {
            return
        }
        layoutParams.width = value
        view.requestLayout()
    }
}
