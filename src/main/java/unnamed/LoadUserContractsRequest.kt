/*
 * Turns the user-contracts use case's results into screen states for the teachers' contract
 * screen. execute collects the use case's flow in the caller's scope and passes each mapped state
 * to onResult as it arrives. Every state is a copy of the one given to execute, not of the
 * previous emission.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Maps each result of the contracts flow to a new TeachersContractState, copied from the state
 * passed in.
 */
class LoadUserContractsRequest(private val userContractsUseCase: UserContractsUseCase) {
    fun execute(
        coroutineScope: CoroutineScope,
        currentState: TeachersContractState,
        onResult: (TeachersContractState) -> Unit
    ) {
        // Loading and Empty both show as LOADING. Only Success and the WithData errors replace
        // userContracts, so a plain error keeps the contracts of the state passed in.
        userContractsUseCase().onEach { result ->
            onResult(
                when (result) {
                    is RequestResult.Loading, is RequestResult.Empty -> currentState.copy(state = State.LOADING)
                    is RequestResult.Success -> currentState.copy(userContracts = result.data, state = State.LOADED)
                    is RequestResult.Error.NoInternet -> currentState.copy(state = State.NO_INTERNET_ERROR)
                    is RequestResult.Error.Server -> currentState.copy(state = State.SERVER_ERROR)
                    is RequestResult.WithData.NoInternet ->
                        currentState.copy(userContracts = result.data, state = State.NO_INTERNET_ERROR_WITH_DATA)
                    is RequestResult.WithData.Server ->
                        currentState.copy(userContracts = result.data, state = State.SERVER_ERROR_WITH_DATA)
                }
            )
        }.launchIn(coroutineScope)
    }
}
