/*
 * Analytics event named app_open_ad_opportunity that carries no fields of its own.
 */
package unnamed

internal class AppOpenAdOpportunity : AnalyticsEvent("app_open_ad_opportunity")
