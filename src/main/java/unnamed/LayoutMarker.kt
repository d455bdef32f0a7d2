/*
 * Marker interface extending BaseMarker without adding any members.
 */
package unnamed

interface LayoutMarker : BaseMarker
