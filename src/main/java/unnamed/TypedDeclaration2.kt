/*
 * A declaration that exposes its type marker and whether it is constant.
 */
package unnamed

interface TypedDeclaration2 : Declaration {
    val type: ApolloMarker

    val isConst: Boolean
}
