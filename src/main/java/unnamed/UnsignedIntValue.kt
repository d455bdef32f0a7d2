/*
 * Integer constant typed as UInt from module dependencies, or as an error type when that class is
 * not found.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UnsignedIntValue(value: Int) : IntegerConstantValue<Int>(value) {
    override fun getType(module: RequestParams): KotlinType {
        return module.findClassAcrossModuleDependencies(UnsignedClassIds.UINT)?.defaultType
            ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
    }

    override fun toString(): String = "$value.toUInt()"
}
