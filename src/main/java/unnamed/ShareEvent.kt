/*
 * Analytics page that reports the fixed screen name Share, with no further parameters.
 */
package unnamed

class ShareEvent : AnalyticsPage(AnalyticsEvents.Screen("Share"))
