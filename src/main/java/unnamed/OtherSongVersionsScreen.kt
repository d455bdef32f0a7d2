/*
 * Registers the other-song-versions screen as an analytics page under the screen name
 * OtherSongVersions.
 */
package unnamed

class OtherSongVersionsScreen : AnalyticsPage(AnalyticsEvents.Screen("OtherSongVersions"))
