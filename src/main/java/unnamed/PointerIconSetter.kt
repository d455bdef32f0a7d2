/*
 * Resolves an optional icon spec to a PointerIcon and assigns it to the view only when it differs
 * from the current one. A null or unrecognized spec falls back to the system default icon.
 */
package unnamed

import android.view.PointerIcon
import android.view.View

object PointerIconSetter {
    fun applyPointerIcon(
        view: View,
        spec: PointerIconSpec?
    ) {
        val newPointerIcon =
            when (spec) {
                is CustomPointerIcon -> spec.toPointerIcon()
                is SystemPointerIcon -> PointerIcon.getSystemIcon(view.context, spec.type)
                else -> PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_DEFAULT)
            }

        if (view.pointerIcon != newPointerIcon) {
            view.pointerIcon = newPointerIcon
        }
    }
}
