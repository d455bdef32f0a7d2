package unnamed

import com.talmeto.academy.presenter.states.base.UpdateState

/** Whether the app must be updated before the Academy home shows. */
data class UpdateAppState(val state: UpdateState = UpdateState.UNDEFINED)
