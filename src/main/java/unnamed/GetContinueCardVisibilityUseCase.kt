package unnamed

import com.talmeto.cursosacademy.course.domain.status.ContinueCardVisibleStatus
import com.talmeto.cursosacademy.course.domain.status.SectionPublishingStatus
import com.talmeto.cursosacademy.course.domain.status.SectionStatus

/**
 * The continue card shows the last lesson opened while it is open to the user and not finished,
 * once the course page has loaded.
 */
class GetContinueCardVisibilityUseCase {
    operator fun invoke(
        courseLoaded: Boolean,
        status: SectionStatus,
        publishStatus: SectionPublishingStatus
    ): ContinueCardVisibleStatus = when {
        !courseLoaded -> ContinueCardVisibleStatus.HIDE
        publishStatus != SectionPublishingStatus.AVAILABLE -> ContinueCardVisibleStatus.HIDE
        status == SectionStatus.FINISHED -> ContinueCardVisibleStatus.HIDE
        else -> ContinueCardVisibleStatus.SHOW
    }
}
