/*
 * Analytics page that reports the genres screen by its screen name.
 */
package unnamed

class GenresAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("Genres"))
