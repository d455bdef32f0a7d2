/*
 * Stores a width and height as two float bit patterns in one Long, and compares and hashes by that
 * Long alone. Reading either dimension of the unspecified value throws IllegalStateException.
 */
package unnamed

import kotlin.math.abs

class Size2(val packedValue: Long) {

	override fun equals(other: Any?): Boolean {
		return if (other is Size2) packedValue == other.packedValue else false
	}

	override fun hashCode(): Int {
		return java.lang.Long.hashCode(packedValue)
	}

	override fun toString(): String {
		return if (packedValue != UNSPECIFIED) {
			"Size(${getWidth(packedValue).toStringAsFixed(1)}, ${getHeight(packedValue).toStringAsFixed(1)})"
		} else {
			"Size.Unspecified"
		}
	}

	companion object {
		val ZERO: Long = packSize(0f, 0f)
		val UNSPECIFIED: Long = packSize(Float.NaN, Float.NaN)

		// The width is kept in the upper 32 bits of the packed value.
		fun getWidth(packedValue: Long): Float {
			check(packedValue != UNSPECIFIED) { "Size is unspecified" }
			return Float.fromBits((packedValue shr 32).toInt())
		}

		// The height is kept in the lower 32 bits of the packed value.
		fun getHeight(packedValue: Long): Float {
			check(packedValue != UNSPECIFIED) { "Size is unspecified" }
			return Float.fromBits((packedValue and 0xffffffffL).toInt())
		}

		fun isEmpty(packedValue: Long): Boolean {
			// A zero or negative dimension counts as empty. NaN compares false, so a single NaN
			// dimension does not make a size empty.
			return getWidth(packedValue) <= 0 || getHeight(packedValue) <= 0
		}

		fun getMinDimension(packedValue: Long): Float {
			// Uses absolute values, so a size of (-3, 2) gives 2.
			return minOf(
				abs(getWidth(packedValue)),
				abs(getHeight(packedValue))
			)
		}
	}
}
