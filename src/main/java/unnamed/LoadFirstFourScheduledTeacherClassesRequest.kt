/*
 * Collects the use case's flow in the caller's coroutine scope and makes one onResult call per
 * emission. Loading and Empty both show LOADING. Success and the two WithData results replace
 * scheduledClasses, while plain NoInternet and Server errors keep the list that currentState
 * already held.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Maps each result of the scheduled-classes flow to a new ScheduledPrivateClassSectionState,
 * copied from the state passed in.
 */
class LoadFirstFourScheduledTeacherClassesRequest(
    private val getFirstFourScheduledTeacherClassesUseCase: GetFirstFourScheduledTeacherClassesUseCase
) {
    /**
     * currentState is captured once, so an error that follows a success shows the classes from
     * currentState, not the ones just loaded.
     */
    fun execute(
        coroutineScope: CoroutineScope,
        currentState: ScheduledPrivateClassSectionState,
        onResult: (ScheduledPrivateClassSectionState) -> Unit
    ) {
        // launchIn starts collection and returns at once; results keep arriving through onResult
        // for as long as coroutineScope is active.
        getFirstFourScheduledTeacherClassesUseCase().onEach { result ->
            onResult(
                when (result) {
                    is RequestResult.Loading, is RequestResult.Empty -> currentState.copy(state = SectionState.LOADING)
                    is RequestResult.Success -> currentState.copy(scheduledClasses = result.data, state = SectionState.LOADED)
                    is RequestResult.Error.NoInternet -> currentState.copy(state = SectionState.NO_INTERNET_ERROR)
                    is RequestResult.Error.Server -> currentState.copy(state = SectionState.SERVER_ERROR)
                    is RequestResult.WithData.NoInternet ->
                        currentState.copy(scheduledClasses = result.data, state = SectionState.NO_INTERNET_ERROR_WITH_DATA)
                    is RequestResult.WithData.Server ->
                        currentState.copy(scheduledClasses = result.data, state = SectionState.SERVER_ERROR_WITH_DATA)
                }
            )
        }.launchIn(coroutineScope)
    }
}
