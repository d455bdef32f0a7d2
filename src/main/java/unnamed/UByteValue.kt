/*
 * Wraps a byte constant, resolving its type through a module lookup with an error-type fallback.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UByteValue(value: Byte) : vwa<Byte>(value) {

    override fun a(module: v86): yv4 {
        // If the lookup yields null, an error type of kind NOT_FOUND_UNSIGNED_TYPE named "UByte"
        // is returned.
        val type = z03.a(module, lo9.a.y0)?.p()
                ?: tn2.d(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte")
        return type
    }

    override fun toString(): String {
        // Prints b() as an Int followed by ".toUByte()".
        return "${b().toInt()}.toUByte()"
    }
}
