/*
 * An analytics page tied to a screen event named Onboarding, adding no behavior.
 */
package unnamed

class OnboardingScreen : AnalyticsPage(AnalyticsEvents.Screen("Onboarding"))
