/*
 * Marker type that adds nothing beyond ThemeEventSource.
 */
package unnamed

interface ContentMarker : ThemeEventSource
