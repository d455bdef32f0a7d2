/*
 * Analytics page bound to the screen event named LyricsOptions.
 */
package unnamed

class LyricsOptionsScreen : AnalyticsPage(AnalyticsEvents.Screen("LyricsOptions"))
