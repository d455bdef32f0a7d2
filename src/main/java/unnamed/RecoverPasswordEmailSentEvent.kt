/*
 * Analytics page that reports a fixed screen name for the recover-password email-sent screen.
 */
package unnamed

class RecoverPasswordEmailSentEvent : AnalyticsPage(AnalyticsEvents.Screen("academy_subscription_recover_password_email_sent"))
