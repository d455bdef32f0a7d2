/*
 * An analytics event named "app_open_ad_dismissed", with no parameters.
 */
package unnamed

internal class AppOpenAdDismissedEvent : AnalyticsEvent("app_open_ad_dismissed")
