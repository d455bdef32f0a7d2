/*
 * Contract for producing a descriptor of type T from a TypeSubstitutor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

interface TypeSubstituting<T: Descriptor> {
    fun substitute(substitutor: TypeSubstitutor): T
}
