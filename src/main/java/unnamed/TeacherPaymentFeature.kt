package unnamed

/**
 * Teacher payment feature
 */
class TeacherPaymentFeature : AnalyticsPage(AnalyticsEvents.Screen("teacher_payment"))
