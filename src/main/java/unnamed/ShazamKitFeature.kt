/*
 * Analytics page whose screen event is named "ShazamKit".
 */
package unnamed

class ShazamKitFeature : AnalyticsPage(AnalyticsEvents.Screen("ShazamKit"))
