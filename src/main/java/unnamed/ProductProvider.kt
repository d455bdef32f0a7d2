/*
 * Element that can return its provider as an ApolloMarker.
 */
package unnamed

interface ProductProvider : Element {
    fun getProvider(): ApolloMarker
}
