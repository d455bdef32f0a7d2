/*
 * Analytics page whose screen event is named "Moments".
 */
package unnamed

class MomentsDestination : AnalyticsPage(AnalyticsEvents.Screen("Moments"))
