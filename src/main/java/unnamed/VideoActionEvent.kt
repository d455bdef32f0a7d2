package unnamed

import com.talmeto.cursosacademy.analytics.param.VideoAction

/**
 * A lesson video's control used: the video, the course lesson (or the song lesson with its song
 * and artist) and the action.
 */
class VideoActionEvent : AnalyticsEvent {
    constructor(videoId: String, courseId: String, lessonId: String, action: VideoAction) : super(
        "interact_aprenda_lesson_video",
        AnalyticsParam.IdParam("video_id", videoId),
        AnalyticsParam.IdParam("course_id", courseId),
        AnalyticsParam.LessonId(lessonId),
        AnalyticsParam.Action(action.value),
    )

    constructor(videoId: String, lessonId: String, songName: String, artistName: String, action: VideoAction) : super(
        "interact_aprenda_icm_lesson_video",
        AnalyticsParam.IdParam("video_id", videoId),
        AnalyticsParam.LessonId(lessonId),
        AnalyticsParam.NameParam("song_name", songName),
        AnalyticsParam.NameParam("artist_name", artistName),
        AnalyticsParam.Action(action.value),
    )
}
