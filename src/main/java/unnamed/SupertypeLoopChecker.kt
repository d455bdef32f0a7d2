/*
 * Defines a hook that receives a type constructor's supertypes, a function giving other
 * constructors' supertypes and a loop reporter, and returns the supertypes to keep. Ignoring
 * returns the given supertypes unchanged without calling neighbors or reportLoop.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal interface SupertypeLoopChecker {
    fun findLoopsInSupertypesAndDisconnect(
        currentTypeConstructor: TypeConstructor,
        superTypes: Collection<KotlinType>,
        neighbors: Function1<TypeConstructor, Iterable<KotlinType>>,
        reportLoop: Function1<KotlinType, Unit>
    ): Collection<KotlinType>

    object Ignoring : SupertypeLoopChecker {
        override fun findLoopsInSupertypesAndDisconnect(
            currentTypeConstructor: TypeConstructor,
            superTypes: Collection<KotlinType>,
            neighbors: Function1<TypeConstructor, Iterable<KotlinType>>,
            reportLoop: Function1<KotlinType, Unit>
        ): Collection<KotlinType> = superTypes
    }
}
