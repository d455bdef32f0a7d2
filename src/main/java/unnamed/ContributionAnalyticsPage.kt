/*
 * Names the contribution center screen for analytics page views.
 */
package unnamed

class ContributionAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("ContributionCenter"))
