/*
 * Names the most popular songs screen for analytics reports.
 */
package unnamed

class MostPopularSongsPage : AnalyticsPage(AnalyticsEvents.Screen("MostPopularSongs"))
