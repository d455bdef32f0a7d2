/*
 * Payment option exposing its selection state, a name and a type marker.
 */
package unnamed

interface PaymentMethod2 : AnnotatedDeclaration {
    fun isSelected(): Boolean
    fun getName(): ElementName
    fun getType(): ApolloMarker
}
