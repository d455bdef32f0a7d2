/*
 * Emits Loading, then one outcome for the showcase's course list: the courses mapped to
 * CourseModel2, Error.Empty when there are none, or NoInternet or Server when the fetch fails.
 */
package unnamed

import com.talmeto.cursosacademy.backend.dtos.ApiResult2
import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourse
import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourseProgress
import com.talmeto.cursosacademy.backend.dtos.sortCoursesByLastAccessed
import com.talmeto.cursosacademy.showcase.compose.core.CoursePublishedStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The showcase's courses, most recently studied first, with each one's progress in percent of its
 * sections concluded (at least 1 once the course is started).
 */
class GetCoursesUseCase(private val source: ShowcaseCoursesSource) {

    fun getCourses(): Flow<Resource<List<CourseModel2>>> = flow {
        emit(Resource.Loading())
        when (val result = source.getAllCourses()) {
            is ApiResult2.Success -> {
                // Sorting happens in place on a new mutable copy, so the source's list is left as
                // it was.
                val courses = result.data.toMutableList().apply { sortCoursesByLastAccessed() }
                // An empty list is reported as Error.Empty, never as a Success with no courses.
                emit(if (courses.isEmpty()) Resource.Error.Empty() else Resource.Success(courses.map { it.toModel() }))
            }
            ApiResult2.Error.NoConnection -> emit(Resource.Error.NoInternet())
            is ApiResult2.Error.Server -> emit(Resource.Error.Server())
        }
    }

    private fun ShowcaseCourse.toModel() = CourseModel2(
        id = id,
        name = name,
        description = description,
        thumbUrl = coverImage,
        thumbHoverUrl = coverImageHover,
        teacherName = teachers.joinToString { it.name },
        publishedStatus = when (status) {
            PUBLISHED -> CoursePublishedStatus.PUBLISHED
            // Any status number other than 0, 1 or 2 maps to UNKNOWN.
            BLOCKED, COMING_SOON -> CoursePublishedStatus.NOT_PUBLISHED
            else -> CoursePublishedStatus.UNKNOWN
        },
        progress = progressPercent(),
        totalLessons = sections
    )

    private fun ShowcaseCourse.progressPercent(): Int {
        // No progress entries means not started, and this is the only case that yields 0.
        if (courseProgresses.isEmpty()) return 0
        val concluded = courseProgresses.count { it.status == ShowcaseCourseProgress.STATUS_CONCLUDED }
        // The percent is truncated: 3 concluded of 8 sections gives 300 / 8 = 37. A course with
        // progress entries but none concluded, or with 0 sections, still gives 1.
        return maxOf(1, if (sections > 0) concluded * 100 / sections else 0)
    }

    private companion object {
        const val BLOCKED = 0
        const val PUBLISHED = 1
        const val COMING_SOON = 2
    }
}
