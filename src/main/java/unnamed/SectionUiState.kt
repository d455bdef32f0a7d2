package unnamed

import com.talmeto.academy.presenter.states.base.SectionState

/**
 * A home section that shows a list of words: the words and the section's state.
 */
data class SectionUiState(
    val items: List<String> = emptyList(),
    val state: SectionState = SectionState.IDLE
) {
    fun withItems(items: List<String>, state: SectionState) = copy(items = items, state = state)
}
