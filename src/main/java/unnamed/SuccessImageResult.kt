/*
 * Holds a successful image load: the drawable, the request and the metadata.
 */
package unnamed

import android.graphics.drawable.Drawable

class SuccessImageResult(
    override val drawable: Drawable,

    override val request: ImageLoadRequest,

    val metadata: ImageLoadResult.Metadata

) : ImageLoadResult() {
    /**
     * Two results are equal when all three fields are equal, in line with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessImageResult) return false

        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Combines the three fields with the usual multiplier 31, in the same order equals compares
     * them.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    /**
     * Prints under the label SuccessResult.
     */
    override fun toString(): String {
        return "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
    }
}
