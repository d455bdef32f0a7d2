/*
 * Reads an IntArray laid out as minX, minY, maxX, maxY, with an inverted flag at index 4, and
 * emits one diagonal run from it.
 */
package unnamed

import kotlin.math.min

internal fun IntArray.isNonSquare(): Boolean = getMaxY() - getMinY() != getMaxX() - getMinX()

internal fun IntArray.getMinX(): Int = get(0)

internal fun IntArray.getMinY(): Int = get(1)

internal fun IntArray.getMaxX(): Int = get(2)

internal fun IntArray.getMaxY(): Int = get(3)

internal fun IntArray.isInverted(): Boolean = get(4) != 0

private fun IntArray.isHorizontal() = getMaxY() - getMinY() > getMaxX() - getMinX()

internal fun IntArray.diagonalLength(): Int = min(
    getMaxX() - getMinX(),
    getMaxY() - getMinY()
)

/**
 * A square box emits from its min corner with the full width. Otherwise the length is the shorter
 * side. For [0,0,3,5,0], the height 5 exceeds the width 3, so isHorizontal holds and emit(0, 1, 3)
 * runs.
 */
internal fun IntArray.emitDiagonals(diagonals: DiagonalEmitter) {
    if (isNonSquare()) {
        when {
            isInverted() -> diagonals.emit(
                x = getMinX(),
                y = getMinY(),
                length = this.diagonalLength()
            )

            this.isHorizontal() -> diagonals.emit(
                x = getMinX(),
                y = getMinY() + 1,
                length = this.diagonalLength()
            )

            else -> diagonals.emit(
                x = getMinX() + 1,
                y = getMinY(),
                length = this.diagonalLength()
            )
        }
    } else {
        diagonals.emit(
            getMinX(), getMinY(), getMaxX() - getMinX()
        )
    }
}

internal fun IntArray.asDiagonalData(): IntArray = this
