/*
 * An analytics page bound to the screen name premium_and_academy_subscription, adding nothing
 * else.
 */
package unnamed

class PremiumAndAcademySubscriptionRequest : AnalyticsPage(AnalyticsEvents.Screen("premium_and_academy_subscription"))
