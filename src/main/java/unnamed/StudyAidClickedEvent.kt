/*
 * Analytics event for a lesson study-aid interaction. It passes the lesson id, the aid type's
 * value, the course id, and the aid's name and URL to the base event as parameters.
 */
package unnamed

import com.talmeto.cursosacademy.analytics.param.StudyAidAnalyticsType

class StudyAidClickedEvent(
    courseId: String,
    lessonId: String,
    studyAidUrl: String,
    studyAidName: String,
    studyAidAnalyticsType: StudyAidAnalyticsType
) : AnalyticsEvent(
    "interact_aprenda_lesson_studyaid",
    AnalyticsParam.LessonId(lessonId),
    AnalyticsParam.Type(studyAidAnalyticsType.value),
    AnalyticsParam.IdParam("course_id", courseId),
    AnalyticsParam.NameParam("study_aid_name", studyAidName),
    AnalyticsParam.UrlParam("study_aid_url", studyAidUrl)
)
