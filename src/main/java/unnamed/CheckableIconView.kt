/*
 * Keeps a checked flag and two drawables. Any change to the flag or to either drawable goes
 * through refreshIcon, so the shown icon always matches the current state, whatever order the
 * setters run in.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/** An icon that shows one drawable when checked and another when not (the password eye). */
class CheckableIconView(context: Context) : AppCompatImageView(context), Checkable {
    private var checked = false
    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null

    fun setCheckedDrawable(drawable: Drawable?) {
        checkedDrawable = drawable
        refreshIcon()
    }

    fun setUncheckedDrawable(drawable: Drawable?) {
        uncheckedDrawable = drawable
        refreshIcon()
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshIcon()
    }

    /**
     * Goes through setChecked so that toggling also refreshes the icon.
     */
    override fun toggle() = setChecked(!checked)

    /**
     * If the current state's drawable is null, the image is cleared.
     */
    private fun refreshIcon() = setImageDrawable(if (checked) checkedDrawable else uncheckedDrawable)
}
