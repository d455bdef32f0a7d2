/*
 * Builds a lesson-comment analytics event that carries the lesson id and the comment action's
 * value as parameters.
 */
package unnamed

import com.talmeto.cursosacademy.analytics.param.CommentAction

class LessonCommentEvent(
    lessonId: String,
    action: CommentAction
) : AnalyticsEvent(
    "interact_aprenda_lesson_comment",
    AnalyticsParam.LessonId(lessonId),
    AnalyticsParam.Action(action.value)
)
