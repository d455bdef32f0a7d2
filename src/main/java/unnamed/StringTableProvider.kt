/*
 * Marker interface that adds no members to ContentMarker.
 */
package unnamed

internal interface StringTableProvider : ContentMarker
