/*
 * Defines an analytics page bound to the screen event named LyricsSearch.
 */
package unnamed

class LyricsSearchScreen : AnalyticsPage(AnalyticsEvents.Screen("LyricsSearch"))
