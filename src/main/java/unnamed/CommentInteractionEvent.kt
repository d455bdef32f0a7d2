/*
 * Analytics event for an action on a lesson comment, carrying the lesson id and the action's
 * value.
 */
package unnamed

import com.talmeto.cursosacademy.analytics.param.CommentAction

class CommentInteractionEvent(lessonId: String, action: CommentAction) : AnalyticsEvent(
    "interact_aprenda_icm_lesson_comment",
    AnalyticsParam.LessonId(lessonId),
    AnalyticsParam.Action(action.value),
)
