/*
 * Analytics page that reports the screen name Home/More.
 */
package unnamed

class HomeMoreScreen: AnalyticsPage(AnalyticsEvents.Screen("Home/More"))
