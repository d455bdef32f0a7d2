/*
 * A StateListDrawable that reacts only to state changes whose first state was registered through
 * addState.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class MappedStateListDrawable : StateListDrawable() {
    private var stateDrawables: HashMap<Int, Drawable>? = null

    override fun addState(stateSet: IntArray?, drawable: Drawable?) {
        if (stateDrawables == null) {
            stateDrawables = HashMap()
        }
        if (stateSet != null && drawable != null && stateSet.isNotEmpty()) {
            super.addState(stateSet, drawable)
            // Only the first state of each set is recorded, so a later set with the same first
            // state replaces the earlier map entry; null or empty input is ignored.
            stateDrawables!![stateSet[0]] = drawable
        }
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        var handled = false
        if (stateDrawables == null) {
            stateDrawables = HashMap()
        }
        if (stateSet.isNotEmpty() && stateDrawables!!.containsKey(stateSet[0])) {
            handled = super.onStateChange(stateSet)
        }
        return handled
    }
}
