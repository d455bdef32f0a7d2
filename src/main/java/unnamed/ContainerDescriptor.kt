/*
 * Exposes a container's nested markers, names, kind and external flag.
 */
package unnamed

interface ContainerDescriptor : ApolloMarker {

    val nestedDescriptors: List<ApolloMarker>
    
    val rawName: String

    val fullName: String

    val kind: DescriptorKind

    val isExternal: Boolean
}
