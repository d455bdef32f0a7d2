package unnamed

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tinting of drawables that views may not have (a missing background or icon gives null). */
object DrawableHelper {
    /** A mutable tintable copy of [drawable], or null without one. */
    @JvmStatic
    fun wrap(drawable: Drawable?): Drawable? = drawable?.let { DrawableCompat.wrap(it.mutate()) }

    @JvmStatic
    fun setTint(drawable: Drawable, color: Int) = DrawableCompat.setTint(drawable, color)
}
