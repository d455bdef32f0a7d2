package unnamed

import com.talmeto.academy.domain.status.ContactToolTipStatus
import com.talmeto.academy.presenter.states.base.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the contact tooltip's first message when the user's platforms do not match every
 * contract's teacher, and hides it otherwise. Errors without a cached answer leave the state as
 * it was.
 */
class LoadContactToolTipStatusRequest(private val contactToolTipPolicy: ContactToolTipPolicy) {
    fun execute(
        coroutineScope: CoroutineScope,
        contracts: List<ContractListItem>,
        currentState: ContactTooltipState,
        onResult: (ContactTooltipState) -> Unit
    ) {
        contactToolTipPolicy.shouldShowContactToolTip(contracts).onEach { result ->
            val show = when (result) {
                is RequestResult.Success -> result.data
                is RequestResult.WithData -> result.data
                else -> return@onEach
            }
            val status = if (show) ContactToolTipStatus.SHOW_FIRST_MESSAGE else ContactToolTipStatus.HIDE_TOOL_TIP
            onResult(currentState.update(status = status, viewState = State.LOADED))
        }.launchIn(coroutineScope)
    }
}
