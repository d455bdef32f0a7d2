package unnamed

/**
 * Carries no state; only the named event distinguishes this page.
 */
internal class ShazamKitFeature : AnalyticsPage(AnalyticsEvents.Screen("ShazamKit"))
