/*
 * Marker subtype of ColorSource that declares no members of its own.
 */
package unnamed

interface OpaqueMarker : ColorSource
