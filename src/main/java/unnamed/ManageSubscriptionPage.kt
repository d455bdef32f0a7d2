/*
 * Names the Academy manage-subscription screen for analytics reports.
 */
package unnamed

class ManageSubscriptionPage : AnalyticsPage(AnalyticsEvents.Screen("academy_manage_subscription"))
