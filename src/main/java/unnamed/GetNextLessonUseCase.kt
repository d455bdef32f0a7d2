package unnamed

/** The published lesson after the current one: the next in its module, else the first of a later module. */
class GetNextLessonUseCase(private val repository: LessonRepository) {
    operator fun invoke(currentModuleId: Int, currentSectionId: Int): NextLesson {
        val modules = repository.getLessonModules().modules
        val moduleIndex = modules.indexOfFirst { it.id == currentModuleId }
        if (moduleIndex < 0) return NextLesson.None
        val lessons = modules[moduleIndex].lessonIds
        lessons.getOrNull(lessons.indexOf(currentSectionId) + 1)?.let { return NextLesson.Lesson(currentModuleId, it) }
        return modules.drop(moduleIndex + 1).firstOrNull { it.lessonIds.isNotEmpty() }
            ?.let { NextLesson.Lesson(it.id, it.lessonIds.first()) } ?: NextLesson.None
    }
}
