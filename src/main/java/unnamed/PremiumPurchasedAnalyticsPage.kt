/*
 * An analytics page that reports its screen under the name PremiumPurchased.
 */
package unnamed

class PremiumPurchasedAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("PremiumPurchased"))
