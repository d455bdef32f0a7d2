package unnamed

/**
 * Carries no state; only the named event distinguishes this page.
 */
internal class ShazamKitFeature : AnalyticsPage(
    event = AnalyticsEvents.Named("ShazamKit")
)
