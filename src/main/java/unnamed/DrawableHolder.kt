/*
 * An ImageTarget that also exposes a Drawable and a View to its callers.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View

interface DrawableHolder : ImageTarget {
    val drawable: Drawable
    val view: View
}
