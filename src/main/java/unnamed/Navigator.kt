/*
 * Declares every screen the Academy can open, leaving how to open it to the implementer. Classes
 * and contracts are identified by String ids, and courses and lessons by Int ids.
 */
package unnamed

/** Opens the Academy's screens (courses, song lessons, dictionary, teachers, subscription). */
interface Navigator {
    fun openCourse(courseId: Int, shouldScroll: Boolean)
    fun openIcmLesson(lessonId: Int)
    fun openIcmShowcase()
    fun openCoursesHome()
    fun openDictionaryHome()
    fun openDictionarySearch(word: String)
    fun openExternalUrl(url: String, utmMedium: String)
    fun openClassesSchedule()
    fun openClassRescheduler(classId: String, contractId: String)
    fun openMyTeachers()
    fun openEditContact()
    fun openManageSubscription()
    fun openSubscription()
    fun openUpdateCard(contractId: String)
    fun openClassesHistory()
    fun openClassScheduler(contractId: String)
}
