/*
 * Holds an immutable bundle of attributes for one type usage: the usage kind, a flexibility
 * setting, rawness, an annotation-parameter flag, the type parameters already visited and an
 * optional default type. Instances are never changed in place; withTypeParameter,
 * replaceFlexibility, makeRaw and replaceDefaultType each build a modified instance through copy,
 * which keeps every field not named.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

internal class JavaTypeAttributes(
        override val howThisTypeIsUsed: TypeUsage,
        val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
        val isRaw: Boolean = false,
        val isForAnnotationParameter: Boolean = false,
        override val visitedTypeParameters: Set<TypeParameterMarker>? = null,
        override val defaultType: SimpleType? = null
) : TypeUsageInfo(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    /**
     * Equality and hashCode ignore visitedTypeParameters, so two attributes that differ only in
     * which type parameters were visited compare equal.
     */
    override fun equals(other: Any?) = other is JavaTypeAttributes && other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed && other.flexibility == flexibility && other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter

    override fun hashCode(): Int {
        var result = (defaultType?.hashCode() ?: 0)
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + (if (isRaw) 1 else 0)
        result += 31 * result + (if (isForAnnotationParameter) 1 else 0)
        return result
    }

    /**
     * Starts a one-element set when none exists yet, otherwise builds a new set via plus; for
     * example, null becomes {T}, and {T} with U becomes {T, U}.
     */
    override fun withTypeParameter(typeParameter: TypeParameterMarker) = copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter)
            ?: setOf(typeParameter))

    override fun toString() = "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, " +
            "isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, " +
            "visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"

    fun copy(
            howThisTypeIsUsed: TypeUsage = this.howThisTypeIsUsed,
            flexibility: JavaTypeFlexibility = this.flexibility,
            isRaw: Boolean = this.isRaw,
            isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
            visitedTypeParameters: Set<TypeParameterMarker>? = this.visitedTypeParameters,
            defaultType: SimpleType? = this.defaultType
    ) = JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters,
            defaultType)

    /**
     * Each of these changes one field and keeps the rest through copy's default arguments.
     */
    fun replaceFlexibility(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)
    fun makeRaw(isRaw: Boolean) = copy(isRaw = isRaw)
    fun replaceDefaultType(defaultType: SimpleType?) = copy(defaultType = defaultType)
}
