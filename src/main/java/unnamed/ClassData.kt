/*
 * Holds, with no logic of its own, a class's protobuf metadata together with the name resolver for
 * its strings, the metadata version and its source element.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

internal data class ClassData(
    val nameResolver: NameResolver,
    val classProto: ProtoBuf.Class,
    val metadataVersion: MetadataVersion,
    val sourceElement: SourceElement
)
