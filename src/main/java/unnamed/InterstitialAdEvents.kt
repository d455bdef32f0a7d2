/*
 * Three analytics events for an interstitial being allowed, loaded and shown.
 */
package unnamed

class InterstitialAllowedEvent : AnalyticsEvent("interstitial_allowed")

class InterstitialLoadedEvent : AnalyticsEvent("interstitial_loaded")

class InterstitialShownEvent : AnalyticsEvent("interstitial_shown")
