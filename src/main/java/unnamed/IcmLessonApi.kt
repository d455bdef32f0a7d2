/*
 * Suspending calls for ICM lessons: fetch a lesson by artist and song slug or by section ID, page
 * through a category's thumbnails, list categories, and send progress for a song lesson. Every
 * call except updateProgress returns its DTO wrapped in ApiResponse.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.CategoriesResponseDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.IcmLessonDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.IcmThumbResultDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.Progress

interface IcmLessonApi {
    suspend fun getIcmLessonBySlugs(
        artistSlug: String,
        songSlug: String
    ) : ApiResponse<IcmLessonDto>

    suspend fun getSectionLessons(
        sectionId: Int
    ) : ApiResponse<IcmLessonDto>


    /**
     * limit may be null, but pageOffset must always be given.
     */
    suspend fun getIcmThumbnails(
        categorySlug: String,
        limit: Int?,
        pageOffset: Int,
    ) : ApiResponse<IcmThumbResultDto>

    suspend fun getCategories() : ApiResponse<CategoriesResponseDto>

    suspend fun updateProgress(
        songLessonId: Int,
        progress: Progress
    )
}
