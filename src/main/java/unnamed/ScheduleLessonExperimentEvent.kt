package unnamed

/**
 * One event per attempt. The outcome is passed to Params as isSucessful.
 */
class ScheduleLessonExperimentEvent(isSuccessful: Boolean) :
    AnalyticsEvent(
        eventName = "agendamento_aula_exp",
        params =
        AnalyticsEvents.Params(
            isSucessful = isSuccessful
        )
    )
