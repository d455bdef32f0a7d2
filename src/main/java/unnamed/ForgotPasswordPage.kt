/*
 * Analytics page that reports the password-recovery screen by its screen name.
 */
package unnamed

class ForgotPasswordPage : AnalyticsPage(AnalyticsEvents.Screen("academy_subscription_recover_password"))
