/*
 * Holds a failed image load: an optional drawable, its request and the thrown error, compared by
 * value over all three fields.
 */
package unnamed

import android.graphics.drawable.Drawable

public class ErrorResult(
    drawable: Drawable?,
    public override val request: ImageRequest,
    public val throwable: Throwable,
) : ImageResult() {
    /**
     * Re-exposes the constructor drawable as the override of the parent's property.
     */
    public override val drawable: Drawable? = drawable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ErrorResult) return false
        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        // A null drawable counts as 0, so two results with null drawables and equal other fields
        // hash alike, matching equals.
        var result = drawable?.hashCode() ?: 0

        result *= 31
        result += request.hashCode()

        result *= 31
        result += throwable.hashCode()

        return result
    }

    override fun toString(): String {
        return "ErrorResult(drawable=$drawable, request=$request, throwable=$throwable)"
    }
}
