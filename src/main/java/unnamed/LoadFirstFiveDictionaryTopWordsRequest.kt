/*
 * Turns the first-five top words stream into section UI states. execute collects the use case flow
 * in the caller's scope and maps each result to a SectionState. Successful and with-data results
 * pass their words through the distinct and capitalize use cases. Error results also report a
 * SourceState through onEventError, after the new state is published.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoadFirstFiveDictionaryTopWordsRequest(
    private val getFirstFiveDictionaryTopWordsUseCase: GetFirstFiveDictionaryTopWordsUseCase,
    private val getDistinctListOfWordsUseCase: GetDistinctListOfWordsUseCase,
    private val getCapitalizedListOfWordsUseCase: GetCapitalizedListOfWordsUseCase
) {
    /**
     * Each emission copies the currentState passed here, not the previous emission, so state from
     * earlier emissions is replaced, not merged. The collecting job is not returned; it stops when
     * coroutineScope is cancelled.
     */
    fun execute(
        coroutineScope: CoroutineScope,
        currentState: SectionUiState,
        onResult: (SectionUiState) -> Unit,
        onEventError: (source: SourceState) -> Unit
    ) {
        getFirstFiveDictionaryTopWordsUseCase
            .invoke()
            .onEach { result ->
                when (result) {
                    is RequestResult.Loading, is RequestResult.Empty -> {
                        // Loading and Empty both show the loader and keep whatever items
                        // currentState already had.
                        onResult(
                            currentState.copy(state = SectionState.LOADING)
                        )
                    }

                    is RequestResult.Success -> {
                        // The data passes through getDistinctListOfWordsUseCase first, and that
                        // output then goes through getCapitalizedListOfWordsUseCase.
                        onResult(
                            currentState.withItems(
                                items = getDistinctListOfWordsUseCase(result.data).let { getCapitalizedListOfWordsUseCase(it) },
                                state = SectionState.LOADED
                            )
                        )
                    }

                    is RequestResult.Error.Server -> {
                        onResult(
                            currentState.copy(state = SectionState.SERVER_ERROR)
                        )

                        // Server errors report Cancelled, while the no-internet errors below
                        // report Dismissed.
                        onEventError(SourceState.Cancelled)
                    }

                    is RequestResult.Error.NoInternet -> {
                        onResult(
                            currentState.copy(state = SectionState.NO_INTERNET_ERROR)
                        )

                        onEventError(SourceState.Dismissed)
                    }

                    is RequestResult.WithData.NoInternet -> {
                        // Items are kept alongside the error state, so the list stays visible
                        // while the error is shown.
                        onResult(
                            currentState.withItems(
                                items = getDistinctListOfWordsUseCase.invoke(result.data).let { getCapitalizedListOfWordsUseCase.invoke(it) },
                                state = SectionState.NO_INTERNET_ERROR_WITH_DATA
                            )
                        )

                        onEventError(SourceState.Dismissed)
                    }

                    is RequestResult.WithData.Server -> {
                        onResult(
                            currentState.withItems(
                                items = getDistinctListOfWordsUseCase.invoke(result.data).let { getCapitalizedListOfWordsUseCase.invoke(it) },
                                state = SectionState.SERVER_ERROR_WITH_DATA
                            )
                        )

                        onEventError(SourceState.Cancelled)
                    }
                }
            }.launchIn(coroutineScope)
    }
}
