package unnamed

import android.graphics.Matrix

/**
 * Caches a matrix and its inverse for a target and recomputes them only after invalidate.
 */
internal class MatrixCache<T>(
    private val matrixProvider: (target: T, matrix: Matrix) -> Unit
) {
    private var matrix: Matrix? = null
    private var previousMatrix: Matrix? = null
    private var matrixValues: FloatArray? = null
    private var inverseValues: FloatArray? = null
    private var isMatrixDirty = true
    private var isInverseDirty = true
    /**
     * Meaningful only after the inverse has been computed once.
     */
    private var isInverseValid = true

    /**
     * Populates a [FloatArray] with the values of the matrix that [matrixProvider] computes
     * for a specific thing (defined by [target]).
     *
     * The array's values will only be recalculated if the cache is dirty. Otherwise,
     * it serves the last values that were calculated.
     *
     * The cache can be invalidated/dirtied by calling [invalidate] and it will only be cleaned
     * when the values have been calculated (on the next call to [calculateMatrix]).
     */
    fun calculateMatrix(target: T): FloatArray {
        // Arrays are allocated once and reused, so later calls overwrite a returned array. Callers
        // that keep the values must copy them.
        val matrixValues = matrixValues ?: createMatrixValues().also {
            this.matrixValues = it
        }

        if (!isMatrixDirty) {
            return matrixValues
        }

        // After the first call this alternates between two Matrix objects, so no new Matrix is
        // allocated per call.
        val matrix = matrix ?: Matrix().also { this.matrix = it }

        matrixProvider(target, matrix)

        val previous = previousMatrix
        // When the provider yields the same matrix as last time, the values array is left as it is
        // and no swap happens.
        if (previous == null || matrix != previous) {
            // Only cache the Matrix values if the Matrix changed
            FlatArrayMatrix.from(matrixValues, matrix)
            // Swap the two matrices so the next call compares against this one
            this.matrix = previous
            this.previousMatrix = matrix
        }

        // Cleared even when the values did not change, so repeat calls return immediately until
        // invalidate.
        isMatrixDirty = false
        return matrixValues
    }

    /**
     * Populates a [FloatArray] with values that represent the inverse of what
     * [calculateMatrix] populates in a [FloatArray].
     *
     * When the inverse is dirty, [calculateMatrix] is called before attempting to invert.
     *
     * If a matrix cannot be inverted (inverse doesn't exist) then this returns null.
     */
    fun calculateInverse(target: T): FloatArray? {
        val inverse = inverseValues ?: createMatrixValues().also { this.inverseValues = it }

        if (isInverseDirty) {
            val matrix = calculateMatrix(target)

            // A failed inversion makes this method return null until the next invalidate.
            isInverseValid = MatrixInversion.invertTo(matrix, inverse)
            isInverseDirty = false
        }

        return if (isInverseValid) inverse else null
    }

    /**
     * It is important to call this function when any of the input values that are used
     * for calculating the matrix are changed.
     */
    fun invalidate() {
        isMatrixDirty = true
        // Only marks both caches stale. The arrays are kept and rewritten on the next calculation.
        isInverseDirty = true
    }
}
