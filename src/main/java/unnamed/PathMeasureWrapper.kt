/*
 * Adapts android.graphics.PathMeasure to the Compose PathMeasure interface. Both methods unwrap
 * AndroidPath to its internalPath and throw UnsupportedOperationException for any other Path type.
 */
package unnamed

import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

class PathMeasureWrapper constructor(
    private val internalPathMeasure: android.graphics.PathMeasure
) : PathMeasure {

    override val length: Float
        get() = internalPathMeasure.length

    override fun setPath(path: Path?, forceClosed: Boolean) {
        if (path != null) {
            if (path !is AndroidPath)
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        // A null path is allowed and passed on as null, which clears the measured path.
        internalPathMeasure.setPath((path as? AndroidPath)?.internalPath, forceClosed)
    }

    override fun getSegment(
        startDistance: Float,
        stopDistance: Float,
        destination: Path,
        startWithMoveTo: Boolean
    ): Boolean {
        // The segment is written into the destination's internal path, so the destination must be
        // an AndroidPath.
        if (destination !is AndroidPath)
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        return internalPathMeasure.getSegment(
            startDistance,
            stopDistance,
            destination.internalPath,
            startWithMoveTo
        )
    }
}
