/*
 * Maps a Java type parameter to its descriptor, and NoOpResolver always answers null.
 */
package unnamed

interface TypeParameterResolver {
    object NoOpResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: BoundedType): TypeParameterDescriptor? = null
    }

    fun resolveTypeParameter(javaTypeParameter: BoundedType): TypeParameterDescriptor?
}
