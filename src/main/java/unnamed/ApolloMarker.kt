/*
 * Declares an interface that extends Marker and adds no members.
 */
package unnamed

interface ApolloMarker : Marker
