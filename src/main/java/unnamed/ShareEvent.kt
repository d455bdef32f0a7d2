package unnamed

/**
 * Analytics page recorded under the custom event name "Share".
 */
class ShareEvent : AnalyticsPage(AnalyticsEventName.Custom("Share"))
