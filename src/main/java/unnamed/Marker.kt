/*
 * Declares a marker interface whose only nested implementation is the singleton DefaultImpl.
 */
package unnamed

interface Marker {
    object DefaultImpl : Marker
}
