/*
 * Carries how a type is used, the type parameters already visited and an optional default type,
 * with each exposed as an open property that subclasses can override.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeUsage

open class TypeUsageInfo(
    open val howThisTypeIsUsed: TypeUsage,
    visitedTypeParameters: Set<tra>?,
    open val defaultType: AbstractType?
) {
    open val visitedTypeParameters: Set<tra>? = visitedTypeParameters

    open fun withTypeParameter(typeParameter: tra?): TypeUsageInfo {
        TODO()
    }

    override fun hashCode(): Int {
        TODO()
    }
}
