/*
 * Analytics page bound to a fixed playlists screen name.
 */
package unnamed

internal class SitePlaylistSource : AnalyticsPage(AnalyticsEvents.Screen("Playlists/songsite.example"))
