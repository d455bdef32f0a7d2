/*
 * Immutable UI state for a lesson video, defaulting to no video, PageError.None and no unknown-URL
 * error.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.icmlesson.domain.models.IcmLessonVideoModel

data class IcmLessonVideoState(
    val video: IcmLessonVideoModel? = null,
    val pageState: PageError = PageError.None,
    val isUnknownUrlError: Boolean = false
)
