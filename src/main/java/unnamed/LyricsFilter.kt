/*
 * Analytics page tagged with the screen name "Lyrics", adding no behaviour.
 */
package unnamed

class LyricsFilter : AnalyticsPage(AnalyticsEvents.Screen("Lyrics"))
