/*
 * Marker interface that adds nothing to BaseMarker but its own type.
 */
package unnamed

interface PreviewMarker : BaseMarker
