/*
 * Declares the album screen as an analytics page reporting the screen name Album.
 */
package unnamed

class AlbumTab : AnalyticsPage(AnalyticsEvents.Screen("Album"))
