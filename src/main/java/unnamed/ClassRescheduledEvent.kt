/*
 * Analytics event under the reagendou_aula key, carrying a ClassRescheduled success flag.
 */
package unnamed

internal class ClassRescheduledEvent(isSuccessful: Boolean) : AnalyticsEvent(
        "reagendou_aula",
        AnalyticsEvents.ClassRescheduled(isSuccessful)
)
