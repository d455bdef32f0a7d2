package unnamed

/**
 * Teacher payment feature
 */
class TeacherPaymentFeature : AnalyticsPage(AnalyticsEvents.Custom("teacher_payment"))
