/*
 * Declares the analytics page for the Moment screen, with no extra behavior.
 */
package unnamed

class MomentPage : AnalyticsPage(AnalyticsEvents.Screen("Moment"))
