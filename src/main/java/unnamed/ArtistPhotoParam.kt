/*
 * Registers the ArtistPhoto screen as an analytics page.
 */
package unnamed

class ArtistPhotoParam : AnalyticsPage(AnalyticsEvents.Screen("ArtistPhoto"))
