/*
 * Reports the display's pixel width and height as the size, read from the context's display
 * metrics on every call. Equality and hash code go by the context alone, so two resolvers built on
 * the same context compare equal.
 */
package unnamed

import android.content.Context
import coil.size.PixelSize
import coil.size.Size

/** Resolves the size of the display backing [context]. */
class DisplaySizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        return PixelSize(metrics.widthPixels, metrics.heightPixels)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is DisplaySizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

    override fun toString(): String = "DisplaySizeResolver(context=$context)"
}
