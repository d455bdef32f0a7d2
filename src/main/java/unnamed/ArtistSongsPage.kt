/*
 * Analytics page whose screen event carries the name ArtistSongs.
 */
package unnamed

class ArtistSongsPage : AnalyticsPage(AnalyticsEvents.Screen("ArtistSongs"))
