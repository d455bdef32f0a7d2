package unnamed

import com.talmeto.cursosacademy.analytics.param.VideoAction

/** A lesson video's control used: the video, the course or song, the lesson and the action. */
class VideoActionEvent(videoId: String, courseId: String, lessonId: String, action: VideoAction) : AnalyticsEvent(
    "interact_aprenda_lesson_video",
    AnalyticsParam.IdParam("video_id", videoId),
    AnalyticsParam.IdParam("course_id", courseId),
    AnalyticsParam.LessonId(lessonId),
    AnalyticsParam.Action(action.value),
)
