/*
 * Analytics page whose screen event is named "teacher_class_trial_scheduler".
 */
package unnamed

class TeacherClassTrialScheduler : AnalyticsPage(AnalyticsEvents.Screen("teacher_class_trial_scheduler"))
