/*
 * Analytics event with a fixed name, carrying only a success flag.
 */
package unnamed

class ScheduleLessonExperimentEvent(isSuccessful: Boolean) :
    AnalyticsEvent(
        "agendamento_aula_exp",
        AnalyticsEvents.Params(
            isSucessful = isSuccessful
        )
    )
