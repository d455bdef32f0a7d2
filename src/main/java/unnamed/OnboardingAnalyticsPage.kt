/*
 * Gives the onboarding the analytics screen name "Onboarding".
 */
package unnamed

class OnboardingAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("Onboarding"))
