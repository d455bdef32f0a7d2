/*
 * Analytics event redirect_login, recorded for the academy_home screen.
 */
package unnamed

class RedirectLoginRoute : AnalyticsEvent(
    "redirect_login",
    AnalyticsEvents.Screen("academy_home")
)
