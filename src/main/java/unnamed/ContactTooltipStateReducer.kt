/*
 * Works out a contact tooltip's next status from a user action and the current status, then passes
 * the callback the state returned by update with that status and a LOADED view state.
 */
package unnamed

import com.talmeto.academy.domain.status.ContactToolTipActionStatus
import com.talmeto.academy.presenter.states.base.State

class ContactTooltipStateReducer(
    private val getNextContactTooltipStatusUseCase: ContactToolTipTransitions
) {
    fun updateTooltipState(
        contactToolTipActionStatus: ContactToolTipActionStatus,
        currentTooltipState: ContactTooltipState,
        onResult: (ContactTooltipState) -> Unit
    ) {
        val currentStatus = currentTooltipState.status
        val nextContactTooltipStatus = getNextContactTooltipStatusUseCase.nextToolTipStatus(
            contactToolTipActionStatus,
            currentStatus
        )

        // The callback runs synchronously, before this method returns.
        onResult(
            currentTooltipState.update(
                status = nextContactTooltipStatus,
                viewState = State.LOADED
            )
        )
    }
}
