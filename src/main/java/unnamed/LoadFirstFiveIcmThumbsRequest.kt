/*
 * Maps each emission of the first-five thumbnails use case onto a copy of the given section state
 * and reports it through onResult. The flow is collected in the supplied scope, so execute returns
 * at once and collection stops when that scope is cancelled. Every copy starts from the same
 * currentState, not from the result of the previous emission.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoadFirstFiveIcmThumbsRequest(
    private val getFirstFiveIcmThumbsUseCase: GetFirstFiveIcmThumbsUseCase
) {
    fun execute(
        coroutineScope: CoroutineScope, currentState: IcmSectionState, onResult: (IcmSectionState) -> Unit,
        onEventError: (SourceState) -> Unit,
    ) {
        getFirstFiveIcmThumbsUseCase().onEach {
            when (it) {
                is RequestResult.Loading, is RequestResult.Empty -> {
                    // Loading and Empty both show LOADING without touching the existing data.
                    onResult(
                        currentState.copy(
                            state = SectionState.LOADING
                        )
                    )
                }

                is RequestResult.WithData.NoInternet -> {
                    // Results that still carry data keep it on screen with an error state.
                    // No-internet also reports Dismissed through onEventError, after onResult.
                    onResult(
                        currentState.copy(
                            data = it.data,
                            state = SectionState.NO_INTERNET_ERROR_WITH_DATA
                        )
                    )
                    onEventError(SourceState.Dismissed)
                }

                is RequestResult.WithData.Server -> {
                    val updatedUIState = currentState.copy(
                        data = it.data,
                        state = SectionState.SERVER_ERROR_WITH_DATA
                    )
                    onResult(updatedUIState)
                    // Server errors report Cancelled, whereas network errors report Dismissed.
                    onEventError(
                        SourceState.Cancelled
                    )
                }

                is RequestResult.Success -> {
                    val updatedUIState = currentState.copy(
                        data = it.data,
                        state = SectionState.LOADED
                    )
                    onResult(updatedUIState)
                }

                is RequestResult.Error.NoInternet -> {
                    onResult(
                        currentState.copy(
                            state = SectionState.NO_INTERNET_ERROR
                        )
                    )
                    onEventError(SourceState.Dismissed)
                }

                is RequestResult.Error.Server -> {
                    // Error results without data leave currentState's old data as it was. Any
                    // other result type falls to the empty else branch and emits nothing.
                    onResult(
                        currentState.copy(
                            state = SectionState.SERVER_ERROR
                        )
                    )
                    onEventError(
                        SourceState.Cancelled
                    )
                }

                else -> Unit
            }
        }.launchIn(
            coroutineScope
        )
    }
}
