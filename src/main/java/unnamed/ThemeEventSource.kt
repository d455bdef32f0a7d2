/*
 * Marker interface: an EventSource that adds no members.
 */
package unnamed

interface ThemeEventSource : EventSource
