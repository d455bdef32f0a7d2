/*
 * Analytics page route that reports the screen name SearchSongPlaylist and has no members.
 */
package unnamed

class SearchSongPlaylistRoute : AnalyticsPage(AnalyticsEvents.Screen("SearchSongPlaylist"))
