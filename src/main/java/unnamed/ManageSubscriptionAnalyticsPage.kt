/*
 * Names the manage-subscription screen for analytics reports.
 */
package unnamed

class ManageSubscriptionAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("ManageSubscription"))
