package unnamed

/** A message sent from the contact form. */
class ContactSentEvent : AnalyticsEvent("contact_sent")
