package unnamed

import com.talmeto.academy.domain.status.ContactToolTipStatus
import com.talmeto.academy.presenter.states.base.State

/**
 * The contact tooltip of the contracts section: which message it shows and the view's state.
 */
data class ContactTooltipState(
    val status: ContactToolTipStatus = ContactToolTipStatus.UNDEFINED,
    val viewState: State = State.IDLE
) {
    fun update(status: ContactToolTipStatus, viewState: State) = copy(status = status, viewState = viewState)
}
