/*
 * Static wrappers, callable from Java, that pass colour, colour-list and drawable lookups to
 * ResourcesCompat or ContextCompat.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** Colours and drawables of Resources, through androidx ResourcesCompat. */
object ResourceColors {
    /**
     * With a null theme, theme attributes in the colour are not resolved.
     */
    @JvmStatic
    fun getColor(resources: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(resources, id, theme)

    /**
     * Uses the context's own theme instead of an explicit one.
     */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColorStateList(resources: Resources, id: Int, theme: Resources.Theme?): ColorStateList? =
        ResourcesCompat.getColorStateList(resources, id, theme)

    @JvmStatic
    fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)
}
