/*
 * A marker that wraps a base type and carries a nullability flag.
 */
package unnamed

interface TypeWrapper : ApolloMarker {
    val isNullable: Boolean

    val baseType: ApolloMarker
}
