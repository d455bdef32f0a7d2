package unnamed

import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.analytics.params.SchedulingTimeInteraction

/** The class scheduler's page view. */
class SchedulerPageView : AnalyticsPage(AnalyticsEvents.Screen("agendamento"))

/** The rescheduler's page view, with the class it moves. */
class RescheduleAnalyticsPage(classId: String, contractId: String) :
    AnalyticsPage(AnalyticsEvents.Screen("reagendamento"), AnalyticsEvents.Label(classId), EventParameter.Source(contractId))

/** A time of the scheduler was booked, given up or failed. */
class SchedulingTimeEvent(interaction: SchedulingTimeInteraction, eventSource: EventSource) :
    AnalyticsEvent("agendamento_horario", AnalyticsEvents.Label(interaction.value), EventParameter.Source(eventSource.label))

/** The scheduler was finished, with all of the cycle's classes booked or not. */
class ClassScheduleSaveEvent(hasEqualClassCounts: Boolean) :
    AnalyticsEvent("agendamento_concluido", AnalyticsEvents.Label(hasEqualClassCounts.toString()))

/** A day was picked in the scheduler, with class times left to book on it or not. */
class ClassesAvailabilityEvent(hasClassesLeftToSchedule: Boolean) :
    AnalyticsEvent("disponibilidade_do_dia", AnalyticsEvents.Label(hasClassesLeftToSchedule.toString()))
