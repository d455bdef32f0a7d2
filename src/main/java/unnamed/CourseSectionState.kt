/*
 * Holds a section's courses and load state; defaults are empty and IDLE.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState

data class CourseSectionState(
    val courses: List<AvailableCourse> = emptyList(),
    val state: SectionState = SectionState.IDLE
)
