package unnamed

import com.talmeto.academy.presenter.states.base.SectionState

/**
 * The song lessons section: the first lessons and the section's state.
 */
data class IcmSectionState(
    val data: List<IcmItem> = emptyList(),
    val state: SectionState = SectionState.IDLE
)
