/*
 * Converts Android View layout-direction constants to Compose LayoutDirection, and multiplies 4x4
 * float matrices stored row-major in 16-element arrays. toLayoutDirection and the Configuration
 * extension both delegate to intToLayoutDirection. multiplyMatrixInPlace delegates to
 * multiplyMatrixInto, which builds each cell of the result with dotRowColumn.
 */
package unnamed

import android.content.res.Configuration
import android.view.View
import androidx.compose.ui.unit.LayoutDirection

internal inline fun toLayoutDirection(layoutDirection: Int): LayoutDirection {
    return intToLayoutDirection(layoutDirection)
}

internal val Configuration.localeLayoutDirection: LayoutDirection
    get() = intToLayoutDirection(layoutDirection)

internal fun intToLayoutDirection(layoutDirection: Int): LayoutDirection {
    return when (layoutDirection) {
        View.LAYOUT_DIRECTION_LTR -> LayoutDirection.Ltr
        // Any value other than RTL, including unexpected ones, falls back to Ltr.
        View.LAYOUT_DIRECTION_RTL -> LayoutDirection.Rtl
        else -> LayoutDirection.Ltr
    }
}

/**
 * Argument order matters: token is overwritten with value * token.
 */
internal inline fun multiplyMatrixInPlace(token: FloatArray, value: FloatArray) {
    multiplyMatrixInto(token, value)
}

/**
 * Takes row `row` of lhs at indices row*4..row*4+3, and column `col` of rhs at indices col, 4+col,
 * 8+col and 12+col. For row 1 and col 2, that is lhs[4..7] paired with rhs[2], rhs[6], rhs[10] and
 * rhs[14]. Both arrays need at least 16 elements.
 */
internal fun dotRowColumn(lhs: FloatArray, row: Int, rhs: FloatArray, col: Int): Float {
    return lhs[row * 4 + 0] * rhs[0 + col] +
            lhs[row * 4 + 1] * rhs[4 + col] +
            lhs[row * 4 + 2] * rhs[4 * 2 + col] +
            lhs[row * 4 + 3] * rhs[4 * 3 + col]
}

// Replaces the 4x4 matrix lhs with the product rhs * lhs.
internal fun multiplyMatrixInto(lhs: FloatArray, rhs: FloatArray) {
    // All 16 products are computed into locals before any write, because lhs is both an input and
    // the output. Writing lhs[0] early would corrupt the later products that read column 0 of lhs.
    val m00 = dotRowColumn(rhs,0, lhs,0)
    val m01 = dotRowColumn(rhs,0, lhs,1)
    val m02 = dotRowColumn(rhs,0, lhs,2)
    val m03 = dotRowColumn(rhs,0, lhs,3)
    val m10 = dotRowColumn(rhs,1, lhs,0)
    val m11 = dotRowColumn(rhs,1, lhs,1)
    val m12 = dotRowColumn(rhs,1, lhs,2)
    val m13 = dotRowColumn(rhs,1, lhs,3)

    val m20 = dotRowColumn(rhs,2, lhs,0)
    val m21 = dotRowColumn(rhs,2, lhs,1)
    val m22 = dotRowColumn(rhs,2, lhs,2)
    val m23 = dotRowColumn(rhs,2, lhs,3)

    val m30 = dotRowColumn(rhs,3, lhs,0)
    val m31 = dotRowColumn(rhs,3, lhs,1)
    val m32 = dotRowColumn(rhs,3, lhs,2)
    val m33 = dotRowColumn(rhs,3, lhs,3)

    lhs[0] = m00
    lhs[1] = m01
    lhs[2] = m02
    lhs[3] = m03
    lhs[4] = m10
    lhs[5] = m11
    lhs[6] = m12
    lhs[7] = m13
    lhs[8] = m20
    lhs[9] = m21
    lhs[10] = m22
    lhs[11] = m23
    lhs[12] = m30
    lhs[13] = m31
    lhs[14] = m32
    lhs[15] = m33
}
