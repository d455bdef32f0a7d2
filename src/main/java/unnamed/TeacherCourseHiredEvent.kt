/*
 * Analytics event "teacher_course_hired". It passes AnalyticsPage the event name and contract id,
 * plus contract type, teacher name and language under fixed property keys.
 */
package unnamed

class TeacherCourseHiredEvent(
    contractId: String,
    contractType: String,
    teacherName: String,
    language: String
) : AnalyticsPage(
    AnalyticsParam.EventName(eventName = "teacher_course_hired"),
    AnalyticsParam.ContractId(contractId),
    AnalyticsParam.ContractTypeProperty(propertyDescription = "contract_type", contractType),
    AnalyticsParam.TeacherNameProperty(propertyDescription = "teacher_name", teacherName),
    AnalyticsParam.LanguageProperty(propertyDescription = "language", language)
)
