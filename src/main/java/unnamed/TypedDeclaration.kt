package unnamed

/**
 * Only getClassDescriptor has a default; implementers supply the rest.
 */
interface TypedDeclaration {
    // Null when the annotation class is missing or fails the isLocal check
    fun getClassDescriptor(): ud3? =
        annotationClass?.takeIf { !it.isLocal }?.fqNameOrNull()

    fun getAnnotations(): Map<ze6, zb1<*>>

    fun getSource(): xi9

    fun getType(): yv4
}
