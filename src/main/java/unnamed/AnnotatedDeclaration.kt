/*
 * Describes a named declaration with a flag and annotations looked up by qualified name.
 */
package unnamed

public interface AnnotatedDeclaration : Named {
    public val isFlagged: Boolean

    public val annotations: Collection<ContentStateProvider>

    public fun findAnnotation(fqName: FqName): ContentStateProvider?
}
