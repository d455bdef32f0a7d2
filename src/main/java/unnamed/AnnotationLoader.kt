/*
 * Declares a loader that turns declarations, given as metadata protobuf messages, into lists of
 * annotations of any non-null type A. It covers classes, properties and their delegate and backing
 * fields, functions, value parameters, types, type parameters and enum entries. Most methods take
 * the declaration's containing DeclarationContainer with the message. Type and type-parameter
 * lookups take a NameResolver instead, and enum entries need only their
 * DeclarationContainer.Entry.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$Type`
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$TypeParameter`
import kotlin.reflect.jvm.internal.impl.metadata.c
import kotlin.reflect.jvm.internal.impl.metadata.g
import kotlin.reflect.jvm.internal.impl.metadata.k
import kotlin.reflect.jvm.internal.impl.protobuf.i
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind

interface AnnotationLoader<A : Any> {
    fun loadClassAnnotations(container: DeclarationContainer, classProto: c): List<A>

    fun loadPropertyDelegateFieldAnnotations(container: DeclarationContainer, proto: g): List<A>

    fun loadPropertyAnnotations(container: DeclarationContainer, proto: g): List<A>

    fun loadFunctionAnnotations(container: DeclarationContainer, proto: i, kind: AnnotatedCallableKind): List<A>

    fun loadValueParameterAnnotations(
        container: DeclarationContainer, proto: i, kind: AnnotatedCallableKind,
        parameterIndex: Int,
        proto2: k
    ): List<A>

    fun loadTypeAnnotations(type: `ProtoBuf$Type`, nameResolver: NameResolver): List<A>

    fun loadTypeParameterAnnotations(typeParameter: `ProtoBuf$TypeParameter`, nameResolver: NameResolver): List<A>

    fun loadBackingFieldAnnotations(container: DeclarationContainer, proto: i, kind: AnnotatedCallableKind): List<A>

    fun loadEnumEntryAnnotations(enumEntry: DeclarationContainer.Entry): List<A>
}
