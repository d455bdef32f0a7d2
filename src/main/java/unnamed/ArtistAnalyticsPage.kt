/*
 * Reports the artist page to analytics under the screen name "Artist".
 */
package unnamed

class ArtistAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("Artist"))
