/*
 * Registers this page under the analytics screen name ContribVideoSubtitle.
 */
package unnamed

class SubtitleAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("ContribVideoSubtitle"))
