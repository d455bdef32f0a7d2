package unnamed

import android.graphics.Matrix
import android.view.View

/**
 * Computes the matrix from a view to its window using the parent view hierarchy
 * data from [View.getLeft] and [View.getTop], scroll from [View.getScrollX]
 * and [View.getScrollY], and each view's own matrix.
 */
internal class WindowOffsetCalculator : ViewOffsetProvider {
    private val locationInWindow = IntArray(2)
    /**
     * Scratch matrix shared by every translate and concatenate call, so no matrix is allocated per
     * view.
     */
    private val tmpMatrix = createMatrix()

    override fun computeMatrix(view: View, matrix: FloatArray) {
        // Start from identity because accumulateViewOffsets only multiplies into what the matrix
        // already holds.
        matrix.resetMatrix()
        accumulateViewOffsets(view, matrix)
    }

    /**
     * Concatenates [otherMatrix] and [matrix] storing the output back to [matrix].
     */
    fun concatenateMatrix(matrix: FloatArray, otherMatrix: Matrix) {
        tmpMatrix.copyFrom(otherMatrix)
        matrix.multiplyInPlace(tmpMatrix)
    }

    fun translateMatrix(matrix: FloatArray, offsetX: Float, offsetY: Float) {
        tmpMatrix.resetMatrix()
        tmpMatrix.translate(offsetX, offsetY)
        matrix.multiplyInPlace(tmpMatrix)
    }

    /**
     * Recurses up first, so ancestors' offsets are applied before this view's scroll, position and
     * own matrix.
     */
    fun accumulateViewOffsets(view: View, matrix: FloatArray) {
        val viewParent = view.parent
        if (viewParent is View) {
            accumulateViewOffsets(viewParent, matrix)
            translateMatrix(matrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translateMatrix(matrix, view.left.toFloat(), view.top.toFloat())
        } else {
            // Topmost view in the View chain: its window position ends the recursion.
            view.getLocationInWindow(locationInWindow)
            translateMatrix(matrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translateMatrix(
                matrix,
                locationInWindow[0].toFloat(),
                locationInWindow[1].toFloat()
            )
        }

        val matrix2 = view.matrix
        // Skipped when the view has no transform of its own.
        if (!matrix2.isIdentity) {
            concatenateMatrix(matrix, matrix2)
        }
    }
}
