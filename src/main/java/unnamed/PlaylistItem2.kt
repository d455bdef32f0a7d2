/*
 * Analytics page tied to a screen event named "Playlist".
 */
package unnamed

class PlaylistItem2 : AnalyticsPage(AnalyticsEvents.Screen("Playlist"))
