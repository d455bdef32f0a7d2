/*
 * Declares conversions between a caller-chosen type representation and JVM forms: primitive types,
 * signatures, internal names, and removal of nullability.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

interface JvmTypeMapper<T : Any> {
    val JAVA_LANG_OBJECT: T
    fun fromPrimitiveType(type: PrimitiveType): T
    fun fromJvmSignature(jvmSignature: String): T
    fun fromInternalName(internalName: String): T
    fun toInternalName(type: T): String

    fun makeNotNullable(type: T): T
}
