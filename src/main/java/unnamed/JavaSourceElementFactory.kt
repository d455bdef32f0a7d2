/*
 * Wraps a named element in a source element that reports no containing file and prints its class
 * name with the element.
 */
package unnamed

internal object JavaSourceElementFactory : ChainFactory {
    /**
     * The cast throws if the element is not a JavaElement.
     */
    override fun create(javaElement: Named): SourceElement = JavaSourceElementFactory.JavaSourceElement(javaElement as JavaElement)
    class JavaSourceElement(private val javaElement: JavaElement) : SourceElement {
        override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

        override fun getJavaElement() = javaElement

        override fun toString() = "${JavaSourceElement::class.java.name}: ${getJavaElement()}"
    }
}
