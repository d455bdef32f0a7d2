/*
 * Lets animators drive a view's height: get reads the laid-out height, and set writes
 * layoutParams.height and requests a new layout, doing nothing when the view has no layout params
 * or the value is null.
 */
package unnamed

import android.util.Property
import android.view.View
import android.view.ViewGroup

/** A view's laid-out height as an animatable property, like [ViewWidthProperty]. */
object ViewHeightProperty : Property<View, Int>(Int::class.java, "height") {
    override fun get(view: View): Int {
        return view.height
    }

    override fun set(view: View, value: Int?) {
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams ?: return
        if (value == null) {
            return
        }
        layoutParams.height = value
        view.requestLayout()
    }
}
