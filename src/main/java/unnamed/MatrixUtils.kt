/*
 * Inverts a 16-element 4x4 matrix through the 2x2 minors of its first eight and last eight
 * elements. The result is correct whether the array is read row-major or column-major, because
 * inverting a transposed matrix gives the transposed inverse.
 */
package unnamed

// Writes the inverse of this 4x4 matrix into [other]; returns false if the matrix is singular.
fun FloatArray.invertTo(other: FloatArray): Boolean {
    // All sixteen inputs are copied into locals first, so other can be the same array as this and
    // the inversion still works in place.
    val m0 = this[0]; val m1 = this[1]; val m2 = this[2]; val m3 = this[3]
    val m4 = this[4]; val m5 = this[5]; val m6 = this[6]; val m7 = this[7]
    val m8 = this[8]; val m9 = this[9]; val m10 = this[10]; val m11 = this[11]
    val m12 = this[12]; val m13 = this[13]; val m14 = this[14]; val m15 = this[15]

    // The six 2x2 minors of elements 0 to 7, each taken as a pair of rows of four.
    val v0 = m0 * m5 - m1 * m4
    val v1 = m0 * m6 - m2 * m4
    val v2 = m0 * m7 - m3 * m4
    val v3 = m1 * m6 - m2 * m5
    val v4 = m1 * m7 - m3 * m5
    val v5 = m2 * m7 - m3 * m6

    // The matching six 2x2 minors of elements 8 to 15.
    val w0 = m8 * m13 - m9 * m12
    val w1 = m8 * m14 - m10 * m12
    val w2 = m8 * m15 - m11 * m12
    val w3 = m9 * m14 - m10 * m13
    val w4 = m9 * m15 - m11 * m13
    val w5 = m10 * m15 - m11 * m14

    // Laplace expansion over complementary minors; for the identity only v0 and w5 are 1, so det =
    // 1 and other[0] = m5 * w5 = 1.
    val det = v0 * w5 - v1 * w4 + v2 * w3 + v3 * w2 - v4 * w1 + v5 * w0
    // Only an exact zero is rejected, and other is left untouched in that case; a very small
    // nonzero determinant still goes on and gives very large entries.
    if (det == 0f) return false

    val invDet = 1f / det

    other[0] = (m5 * w5 - m6 * w4 + m7 * w3) * invDet
    other[1] = (-m1 * w5 + m2 * w4 - m3 * w3) * invDet
    other[2] = (m13 * v5 - m14 * v4 + m15 * v3) * invDet
    other[3] = (-m9 * v5 + m10 * v4 - m11 * v3) * invDet
    other[4] = (-m4 * w5 + m6 * w2 - m7 * w1) * invDet
    other[5] = (m0 * w5 - m2 * w2 + m3 * w1) * invDet
    other[6] = (-m12 * v5 + m14 * v2 - m15 * v1) * invDet
    other[7] = (m8 * v5 - m10 * v2 + m11 * v1) * invDet
    other[8] = (m4 * w4 - m5 * w2 + m7 * w0) * invDet
    other[9] = (-m0 * w4 + m1 * w2 - m3 * w0) * invDet
    other[10] = (m12 * v4 - m13 * v2 + m15 * v0) * invDet
    other[11] = (-m8 * v4 + m9 * v2 - m11 * v0) * invDet
    other[12] = (-m4 * w3 + m5 * w1 - m6 * w0) * invDet
    other[13] = (m0 * w3 - m1 * w1 + m2 * w0) * invDet
    other[14] = (-m12 * v3 + m13 * v1 - m14 * v0) * invDet
    other[15] = (m8 * v3 - m9 * v1 + m10 * v0) * invDet

    return true
}
