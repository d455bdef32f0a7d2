package unnamed

/** The page view of the teachers' contact-support form. */
class ContactSupportPage : AnalyticsPage(AnalyticsEvents.Screen("teachers_contact_support"))
