package unnamed

/**
 * Changing this screenName string changes the screen name sent to analytics.
 */
class AprendaShowcase : AnalyticsPage(
    analyticsEvents = AnalyticsEvents.Screen(
        screenName = "aprenda_showcase"
    )
)
