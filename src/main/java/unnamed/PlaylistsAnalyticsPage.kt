/*
 * Names the screen "Playlists" for page-view analytics through AnalyticsPage.
 */
package unnamed

class PlaylistsAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("Playlists"))
