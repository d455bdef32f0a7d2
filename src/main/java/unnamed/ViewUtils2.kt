/*
 * Static forwarders to ViewCompat; @JvmStatic lets Java callers write ViewUtils2.animate(view) and
 * the like without going through INSTANCE.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat

/** View helpers, through androidx ViewCompat. */
object ViewUtils2 {
    @JvmStatic
    fun animate(view: View): ViewPropertyAnimatorCompat = ViewCompat.animate(view)

    @JvmStatic
    fun isAttachedToWindow(view: View): Boolean = ViewCompat.isAttachedToWindow(view)

    /**
     * A null background removes the view's current one.
     */
    @JvmStatic
    fun setBackground(view: View, background: Drawable?) = ViewCompat.setBackground(view, background)

    @JvmStatic
    fun setBackgroundTintList(view: View, tint: ColorStateList?) = ViewCompat.setBackgroundTintList(view, tint)
}
