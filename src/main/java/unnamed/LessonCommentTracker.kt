/*
 * Builds an analytics event for one comment action on a lesson.
 */
package unnamed

import com.talmeto.cursosacademy.analytics.param.CommentAction

interface LessonCommentTracker {
    fun track(lessonId: String, commentAction: CommentAction): AnalyticsEvent
}
