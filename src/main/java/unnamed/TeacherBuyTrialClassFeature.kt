/*
 * Analytics page for the teacher_buy_trial_class screen, made by passing that screen name to
 * AnalyticsPage.
 */
package unnamed

class TeacherBuyTrialClassFeature : AnalyticsPage(AnalyticsEvents.Screen("teacher_buy_trial_class"))
