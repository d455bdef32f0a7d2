package unnamed

/**
 * Analytics page recorded under a custom event name for the recovery email being sent.
 */
class RecoverPasswordEmailSentEvent : AnalyticsPage(AnalyticsEventName.Custom("academy_subscription_recover_password_email_sent"))
