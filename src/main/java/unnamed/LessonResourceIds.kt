package unnamed

/** Ids of the lesson screen's navigation actions (nav_graph). */
object ResourceIds {
    val actionToCourseFragment = R.id.toCourseFragment
    val actionToExercisesFinished = R.id.actionToExercisesFinished
    val actionToLessonSeeReplies = R.id.actionToLessonSeeReplies
}
