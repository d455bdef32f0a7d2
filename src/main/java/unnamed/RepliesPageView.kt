package unnamed

/** Reports the "aprenda_lesson_comment_replies" page of a lesson comment. */
class RepliesPageView(
    lessonId: String,
    commentId: String,
) : AnalyticsPage(AnalyticsEvents.Screen("aprenda_lesson_comment_replies"))
