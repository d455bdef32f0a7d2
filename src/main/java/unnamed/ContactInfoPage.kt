package unnamed

/** The student's contact-platforms screen's page view. */
class ContactInfoPage : AnalyticsPage(AnalyticsEvents.Screen("contatos_aluno"))
