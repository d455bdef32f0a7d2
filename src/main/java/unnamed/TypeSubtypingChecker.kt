/*
 * Passes a new type checker state and the type's lower bound to a library subtyping check and
 * returns its Boolean result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

object TypeSubtypingChecker {
    fun isSubtypeOfAny(type: ResolvedType): Boolean {
        return kotlin.reflect.jvm.internal.impl.types.a.a.a(
            DefaultTypeSystem.newTypeCheckerState(false, true),
            getLowerBound(type),
            TypeCheckerState.b_2.b_3.a
        )
    }
}
