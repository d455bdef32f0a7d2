/*
 * Registers this page under the analytics screen name SubscriptionOffer.
 */
package unnamed

class SubscriptionOfferAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("SubscriptionOffer"))
