package unnamed

import com.talmeto.academy.presenter.states.base.SectionState

/**
 * The user's next private classes and the section's state.
 */
data class ScheduledPrivateClassSectionState(
    val scheduledClasses: List<ScheduledClass> = emptyList(),
    val state: SectionState = SectionState.IDLE
)
