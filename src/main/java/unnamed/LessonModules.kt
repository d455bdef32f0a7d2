package unnamed

/** The published lessons of the course last loaded, module by module, in course order. */
data class LessonModules(val modules: List<Module>) {
    data class Module(val id: Int, val lessonIds: List<Int>)
}
