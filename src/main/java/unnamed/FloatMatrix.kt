/*
 * Stores a fixed-size float grid as rows that are all allocated up front.
 */
package unnamed

class FloatMatrix(
    rowCount: Int,
    cols: Int,
) {

    private val rows: Array<FloatRow> = Array(rowCount) { FloatRow(cols) }

    fun getValue(row: Int, col: Int): Float = rows[row].get(col)

    /**
     * Returns the stored row itself, so writes through it change this matrix.
     */
    fun getRow(row: Int): FloatRow = rows[row]

    fun setValue(row: Int, col: Int, value: Float) {
        rows[row].set(col, value)
    }
}
