/*
 * Analytics page that reports the teacher_change_credit_card_info screen.
 */
package unnamed

class TeacherChangeCreditCardInfoRoute : AnalyticsPage(AnalyticsEvents.Screen("teacher_change_credit_card_info"))
