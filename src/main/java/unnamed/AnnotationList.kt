/*
 * Wraps a fixed list of typed declarations as Annotations, forwarding iteration, emptiness and
 * text to it.
 */
package unnamed

internal class AnnotationList(private val annotations: List<TypedDeclaration>) : Annotations {

    override fun iterator(): Iterator<TypedDeclaration> = annotations.iterator()

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun toString(): String = annotations.toString()
}
