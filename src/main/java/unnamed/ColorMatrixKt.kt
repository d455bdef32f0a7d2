/*
 * Creates a converter, for a given ColorSpace, between Color2 and a four-part ColorVector that
 * stores alpha in v0. To build a vector, the color is converted to XYZ, multiplied by
 * rgbToXyzMatrix, and each result is cube-rooted. To go back, the three values are cubed,
 * multiplied by xyzToRgbMatrix and clamped. They are then built into an XYZ color and converted to
 * the requested space.
 */
package unnamed

import kotlin.math.pow

private fun multiplyRow(column: Int, x: Float, y: Float, z: Float, matrix: FloatArray) =
    multiplyRowComponent(column, x, y, z, matrix)

/**
 * Reads the flat array at column, column+3 and column+6, which is one column of the row-major 3x3
 * layout. With column 0 and rgbToXyzMatrix, the weights are 0.80405736, 0.3188387 and -0.11419419.
 */
private fun multiplyRowComponent(column: Int, x: Float, y: Float, z: Float, matrix: FloatArray): Float =
    x * matrix[column] + y * matrix[column + 3] + z * matrix[column + 6]

/**
 * A product that comes out negative gives NaN from pow with an exponent of one third. Alpha is
 * clamped only on the way back.
 */
private val vectorConverter: (ColorSpace) -> TwoWayConverter<Color2, ColorVector> =
    { colorSpace ->
        TwoWayConverter(
            convertToVector = { color ->
                val xyz = color.convert(ColorSpaces.xyz())

                val xr = xyz.red
                val yr = xyz.green
                val zr = xyz.blue

                ColorVector(
                    color.alpha,
                    (multiplyRow(0, xr, yr, zr, rgbToXyzMatrix)).toDouble().pow((1.0f / 3.0f).toDouble()).toFloat(),
                    (multiplyRow(1, xr, yr, zr, rgbToXyzMatrix)).toDouble().pow((1.0f / 3.0f).toDouble()).toFloat(),
                    (multiplyRow(2, xr, yr, zr, rgbToXyzMatrix)).toDouble().pow((1.0f / 3.0f).toDouble()).toFloat()
                )
            },
            convertFromVector = { vector ->
                val x = vector.v1.toDouble().pow(3.0).toFloat()
                val y = vector.v2.toDouble().pow(3.0).toFloat()
                val z = vector.v3.toDouble().pow(3.0).toFloat()

                val rl = multiplyRow(0, x, y, z, xyzToRgbMatrix)
                val gl = multiplyRow(1, x, y, z, xyzToRgbMatrix)
                val bl = multiplyRow(2, x, y, z, xyzToRgbMatrix)
                val a = vector.v0.coerceIn(0.0f, 1.0f)

                color(rl.coerceIn(-2.0f, 2.0f), gl.coerceIn(-2.0f, 2.0f), bl.coerceIn(-2.0f, 2.0f), a, ColorSpaces.xyz())
                    .convert(colorSpace)
            }
        )
    }

/**
 * Each call with a ColorSpace builds a new TwoWayConverter bound to that space.
 */
val Color2.Companion.VectorConverter: (ColorSpace) -> TwoWayConverter<Color2, ColorVector> get() = vectorConverter

private val rgbToXyzMatrix = floatArrayOf(
    0.80405736f, 0.026893456f, 0.04586542f,
    0.3188387f, 0.9319606f, 0.26299807f,
    -0.11419419f, 0.05105356f, 0.83999807f
)

private val xyzToRgbMatrix = floatArrayOf(
    1.2485008f, -0.032856926f, -0.057883114f,
    -0.48331892f, 1.1044513f, -0.3194066f,
    0.19910365f, -0.07159331f, 1.202023f
)
