package unnamed

import com.talmeto.cursosacademy.course.domain.status.ContinueCardVisibleStatus

/** The "continue where you left" card: whether it shows, and the lesson it leads to. */
data class ContinueCardState(
    val status: ContinueCardVisibleStatus = ContinueCardVisibleStatus.HIDE,
    val data: ContinueCardData? = null
)

data class ContinueCardData(
    val lessonId: Int,
    val moduleId: Int,
    val lessonImage: String,
    val lessonModule: String,
    val lessonName: String?
)
