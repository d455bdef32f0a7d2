/*
 * Sets a View's focusable mode and whether its default focus highlight is drawn.
 */
package unnamed

import android.view.View

object ViewFocusHelper {
    fun applyFocusSettings(view: View, focusable: Int, highlightEnabled: Boolean) {
        view.focusable = focusable
        view.defaultFocusHighlightEnabled = highlightEnabled
    }
}
