package unnamed

/**
 * Search item tied to the custom screen name "teacher_scheduled_classes".
 */
class TeacherScheduledClasses : BaseSearchItem(ScreenName.Custom("teacher_scheduled_classes"))
