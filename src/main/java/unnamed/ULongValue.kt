/*
 * Holds a Long constant that prints and is typed as a ULong.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class ULongValue(l: Long) : vwa<Long>(l) {
  override fun a(module: v86): yv4 {
    val uLongClass = z03.a(module, lo9.a.B0)
    // When the lookup returns null, falls back to an error type named ULong.
    return uLongClass?.p()
      ?: tn2.d(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
  }

  override fun toString(): String = b().toString() + ".toULong()"
}
