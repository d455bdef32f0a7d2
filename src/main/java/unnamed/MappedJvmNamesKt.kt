/*
 * Builds a JVM signature from the class's internal name and descriptor.
 */
package unnamed

fun JvmDescriptorFactory.mapToJvmName(
    classDescriptor: ClassDescriptor,
    jvmDescriptor: String
): String = buildSignature(internalNameOf(classDescriptor), jvmDescriptor)
