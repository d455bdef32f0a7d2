package unnamed

/**
 * The first view of a screen by an activity instance.
 */
class ScreenViewEvent(pageName: String) : AnalyticsEvent("screen_view", AnalyticsEvents.Screen(pageName))
