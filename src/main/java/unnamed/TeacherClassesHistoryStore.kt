/*
 * Declares an analytics page for the "teacher_classes_history" screen event; the class adds no
 * behavior of its own.
 */
package unnamed

class TeacherClassesHistoryStore :
    AnalyticsPage(AnalyticsEvents.Screen("teacher_classes_history"))
