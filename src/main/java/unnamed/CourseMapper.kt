/*
 * Converts backend course DTOs and the user's progress into the app's Course model, pulling one
 * module out as a welcome card. buildCourseData is the entry point: it asks the Course extensions
 * for the welcome module id and card, then maps the remaining modules and their sections. Whether
 * the welcome module is found by level or by position is decided from the whole module list. Every
 * step that needs this choice recomputes it, so the card and the omitted module agree. Section
 * status combines lesson progress with the share of correct exercise answers.
 */
package unnamed

import com.talmeto.cursosacademy.backend.dtos.ApiExercise
import com.talmeto.cursosacademy.backend.dtos.Course
import com.talmeto.cursosacademy.backend.dtos.GroupProgress
import com.talmeto.cursosacademy.backend.dtos.LessonsProgress
import com.talmeto.cursosacademy.backend.dtos.Module
import com.talmeto.cursosacademy.backend.dtos.Progress
import com.talmeto.cursosacademy.backend.dtos.Section
import com.talmeto.cursosacademy.course.domain.status.SectionPublishingStatus
import com.talmeto.cursosacademy.course.domain.status.SectionStatus
import com.talmeto.cursosacademy.exercises.usecases.ExerciseValuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The flag chosen at construction decides whether section exercise totals count every exercise
 * type in the DTO map or only the types listed as available.
 */
internal class CourseMapper(
    private val shouldGetAllTypesOfExercise: Boolean
) {

    /**
     * Returns the first match in list order, or null when there is none; the welcome card and its
     * module id both rely on this first match.
     */
    private fun findFirstLevelZeroModule(moduleList: List<Module>): Module? {
        return moduleList.find { module -> module.level == 0 }
    }

    private fun findFirstPositionZeroModule(moduleList: List<Module>): Module? {
        return moduleList.find { module -> module.position == 0 }
    }

    /**
     * A welcome card exists only when the chosen field has a zero somewhere and the course has
     * more than one module, so a single-module course keeps that module as a normal one. Example:
     * two modules with positions 0 and 1 are judged by position and yield true.
     */
    private suspend fun hasWelcomeCard(modules: List<Module>): Boolean = withContext(Dispatchers.IO) {
        if (this@CourseMapper.shouldUseLevel(modules)) {
            this@CourseMapper.hasLevelZeroModules(
                modules
            )
        } else {
            this@CourseMapper.hasPositionZeroModules(modules)
        }
    }

    private fun hasLevelZeroModules(modules: List<Module>): Boolean {
        return modules.any { module -> module.level == 0 } &&
                modules.count() > 1
    }

    private fun hasPositionZeroModules(modules: List<Module>): Boolean {
        return modules.any { module -> module.position == 0 } &&
                modules.count() > 1
    }

    private fun isLevelZero(module: Module): Boolean {
        return module.level == 0
    }

    private fun isPositionZero(module: Module): Boolean {
        return module.position == 0
    }

    /**
     * Unlike the finders, this matches every module with a zero in the chosen field, not only the
     * first.
     */
    private suspend fun isWelcomeModule(module: Module, moduleList: List<Module>): Boolean {
        return if (this.shouldUseLevel(moduleList)) {
            isLevelZero(module)
        } else {
            isPositionZero(module)
        }
    }

    /**
     * Level is used only when every module sits at position 0, so position cannot tell them apart;
     * an empty list also returns true because all holds vacuously.
     */
    private suspend fun shouldUseLevel(modules: List<Module>): Boolean = withContext(Dispatchers.IO) {
        return@withContext modules.all { m -> (m.position == 0) }
    }

    /**
     * Arguments follow the model constructor's order: welcome module id, welcome card, name,
     * description, image, then the module list without the welcome module.
     */
    suspend fun buildCourseData(courseDto: Course, progress: Progress): unnamed.Course {
        return unnamed.Course(
            courseDto.getWelcomeCardModuleId(),
            courseDto.getWelcomeCard(progress),
            courseDto.name,
            courseDto.description,
            courseDto.image,
            buildModuleList(courseDto.modules, progress),
        )
    }

    private suspend fun buildModuleList(
        moduleDtoList: List<Module>,
        progress: Progress
    ): List<unnamed.Module> =
        withContext(Dispatchers.IO) {
            // Each module is tested against the whole list. When a welcome card exists, every
            // module matching the welcome rule is skipped. When it does not, modules are kept even
            // if they are at zero.
            moduleDtoList.mapNotNull { moduleDto ->
                // Omite el primer módulo si hay tarjeta de bienvenida
                if (isWelcomeModule(moduleDto, moduleDtoList) &&
                    hasWelcomeCard(moduleDtoList)
                ) {
                    null
                } else {
                    unnamed.Module(
                        moduleDto.id,
                        moduleDto.name,
                        buildSectionsList(moduleDto.sections, progress),
                    )
                }
            }
        }

    private suspend fun buildSectionsList(
        sectionDtoList: List<Section>,
        progress: Progress
    ): List<SectionItem> =
        withContext(Dispatchers.IO) {
            // Progress entries are matched by section id; if several share an id the first one is
            // used, and a missing entry leaves the value null.
            sectionDtoList.map { sectionDto ->
                val lessonProgress = progress.lessons.find { it.sectionId == sectionDto.id }
                val groupProgress = progress.groups.find { it.sectionId == sectionDto.id }

                // Obtener todos los ejercicios teniendo en cuenta los que ya no tiene caso.
                val exercisesCount = if (shouldGetAllTypesOfExercise) {
                    // Example: a map of {"a": 2, "b": 3} sums to 5 here, while the other branch
                    // counts only keys present in ApiExercise.availableExercisesType.
                    sectionDto.totalExercises.sumExerciseCounts()
                } else {
                    sectionDto.totalExercises.sumAvailableExercises()
                }

                // The same exercise count feeds both the computed status and the displayed total,
                // and correct answers default to 0 when the section has no group progress.
                SectionItem(
                    sectionDto.id,
                    sectionDto.thumbs.active.largeImageUrl,
                    sectionDto.name,
                    sectionDto.label,
                    computeSectionStatus(
                        section = lessonProgress,
                        groupedLessons = groupProgress,
                        exerciseCount = exercisesCount
                    ),
                    lessonProgress.toSectionStatus(),
                    sectionDto.totalClasses,
                    exercisesCount,
                    groupProgress?.totalCorrectAnswers() ?: 0,
                    sectionDto.publishStatus.toPublishingStatus()
                )
            }
        }

    /**
     * Maps the raw lesson status without looking at exercises; a null progress or any code other
     * than 0 or 1 becomes IDLE.
     */
    private fun LessonsProgress?.toSectionStatus(): SectionStatus {
        return when (this?.status) {
            0 -> SectionStatus.STARTED
            1 -> SectionStatus.FINISHED
            else -> SectionStatus.IDLE
        }
    }

    /**
     * Codes outside 0 to 2 map to UNKNOWN rather than failing.
     */
    private fun Int.toPublishingStatus(): SectionPublishingStatus {
        return when (this) {
            0 -> SectionPublishingStatus.BLOCKED
            1 -> SectionPublishingStatus.AVAILABLE
            2 -> SectionPublishingStatus.COMING_SOON
            else -> SectionPublishingStatus.UNKNOWN
        }
    }

    /**
     * Exercises refine the lesson status. A FINISHED lesson stays FINISHED only when it has no
     * exercises or its valuation reaches GOOD; otherwise it drops to STARTED. Example: a lesson
     * with no progress but 3 correct answers becomes STARTED, while no progress and 0 correct
     * stays IDLE.
     */
    private fun computeSectionStatus(
        section: LessonsProgress? = null,
        groupedLessons: GroupProgress? = null,
        exerciseCount: Int = 0
    ): SectionStatus {
        val sectionStatus = when (section?.status) {
            0 -> SectionStatus.STARTED
            1 -> SectionStatus.FINISHED
            else -> SectionStatus.IDLE
        }
        // Si ya terminó la lección y no hay ejercicios, no tiene caso evaluar mas.
        if (sectionStatus == SectionStatus.FINISHED && exerciseCount == 0) return sectionStatus
        val correctSum = groupedLessons?.totalCorrectAnswers() ?: 0
        val percentage = ExerciseValuation.fromCounts(correctSum, exerciseCount)

        return when {
            sectionStatus == SectionStatus.FINISHED && percentage.isAtLeast(ExerciseValuation.GOOD) -> {
                // El % de avance es al menos el percent de bueno
                SectionStatus.FINISHED
            }

            sectionStatus != SectionStatus.IDLE || correctSum > 0 -> {
                // Definir el status comenzado si ya se inició la lección o tiene un ejercicio correcto.
                SectionStatus.STARTED
            }

            else -> {
                // Si todas las otras validaciones fallaron es el estado de No se ha comenzado ni una leccion.
                SectionStatus.IDLE
            }
        }
    }

    /**
     * Adds every count in the map; the emptiness check keeps reduce from throwing on an empty
     * collection and gives 0 instead.
     */
    private fun Map<String, Int>.sumExerciseCounts(): Int {
        return values.takeIf { it.isNotEmpty() }?.reduce { sum, element -> sum + element } ?: 0
    }

    /**
     * Only keys from the available types list are summed, each looked up by its string form; a
     * type absent from the map adds 0.
     */
    private fun Map<String, Int>.sumAvailableExercises(): Int {
        return ApiExercise.availableExercisesType.sumOf { key ->
            this[key.toString()] ?: 0
        }
    }

    /**
     * Builds the card from the first section of the welcome module. With no group progress and an
     * exercise count of 0, the status comes straight from the lesson status as FINISHED, STARTED
     * or IDLE, and the exercise and correct-answer fields are fixed at 0. Returns null when there
     * is no welcome card or the module has no sections.
     */
    private suspend fun Course.getWelcomeCard(progress: Progress): SectionItem? {
        if (!hasWelcomeCard(this.modules)) return null

        // The module is picked with the same mode as isWelcomeModule, so it is the one dropped
        // from the list.
        val firstZeroModule = if (shouldUseLevel(this.modules)) {
            findFirstLevelZeroModule(this.modules)
        } else {
            findFirstPositionZeroModule(this.modules)
        }
        val firstSection = firstZeroModule?.sections?.firstOrNull()
        if (firstSection != null) {
            val sectionProgress = progress.lessons.firstOrNull { it.sectionId == firstSection.id }

            return SectionItem(
                firstSection.id,
                firstSection.thumbs.active.largeImageUrl,
                firstSection.name,
                firstSection.label,
                computeSectionStatus(section = sectionProgress),
                sectionProgress.toSectionStatus(),
                firstSection.totalClasses,
                0,
                0,
                firstSection.publishStatus.toPublishingStatus(),
            )
        }
        return null
    }

    /**
     * Returns the id of the same module the card is built from, or null without a welcome card;
     * the id is still returned when that module has no sections, even though the card is then
     * null.
     */
    private suspend fun Course.getWelcomeCardModuleId(): Int? {
        // Verificar si el curso tiene un módulo 'welcome card'
        if (!hasWelcomeCard(this.modules)) return null
        // Seleccionar el primer módulo disponible según los datos de entrada
        val targetModule = if (shouldUseLevel(this.modules)) {
            findFirstLevelZeroModule(this.modules)
        } else {
            findFirstPositionZeroModule(this.modules)
        }
        return targetModule?.id
    }
}
