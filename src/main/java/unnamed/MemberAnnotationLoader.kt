/*
 * Extends annotation loading with loaders that produce a C for function and property protos, given
 * their container and expected type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.g

interface MemberAnnotationLoader<out A : Any, out C : Any> : AnnotationLoader<A> {
    fun loadFunction(container: ProtoContainer, proto: g, expectedType: KotlinType): C
    fun loadProperty(container: ProtoContainer, proto: g, expectedType: KotlinType): C
}
