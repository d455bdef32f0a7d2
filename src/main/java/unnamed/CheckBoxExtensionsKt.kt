/*
 * Applies a tint to a CheckBox on its next UI pass. When checked, it uses the theme's primary
 * color from LoginCcidManager, or ColorRes.checkedColor if no theme is set; when unchecked, it
 * uses ColorRes.uncheckedColor.
 */
package unnamed

import android.content.res.ColorStateList
import android.widget.CheckBox

@Suppress("DEPRECATION")
fun CheckBox.setCCIDCheckBoxAsChecked(checked: Boolean) {
    // post defers the tint until the view's message queue runs it, so it applies after any pending
    // layout or state change.
    this.post {
        this.applyCCIDCheckBoxTint(checked)
    }
}

private fun CheckBox.applyCCIDCheckBoxTint(checked: Boolean) {
    this.buttonTintList = when (checked) {
        true -> {
            val primaryColor = (
                    LoginCcidManager.Companion.getInstance().getTheme()?.primaryColor
                        ?: (resources.getColor(ColorRes.checkedColor))
                    )
            ColorStateList.valueOf(primaryColor)
        }
        false -> {
            ColorStateList.valueOf(resources.getColor(ColorRes.uncheckedColor))
        }

    }
}
