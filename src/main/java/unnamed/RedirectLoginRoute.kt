package unnamed

/**
 * Carries no fields; every instance reports the same action and origin.
 */
class RedirectLoginRoute : AnalyticsEvent(
    action = "redirect_login",
    origin = AnalyticsEvents.Screen("academy_home")
)
