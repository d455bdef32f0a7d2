/*
 * Collects the use case's stream of first-five-course results in the given scope and maps each
 * result to a copy of the passed-in section state. Every emission makes exactly one onResult call.
 * Error results also fire onEventError: Dismissed for no-internet results and Cancelled for server
 * results. Results that carry data put their courses into the new state. Plain errors keep
 * whatever courses currentState already had.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoadFirstFiveCoursesRequest(
    private val getFirstFiveAvailableOrderedByProgressCoursesUseCase: CourseProgressUseCase
) {
    /**
     * Each copy starts from the currentState captured at call time, not from the last emitted
     * state. For example, a Success followed by Error.Server reports the courses from
     * currentState, not those from the Success.
     */
    fun execute(
        coroutineScope: CoroutineScope,
        currentState: CourseSectionState,
        onResult: (CourseSectionState) -> Unit,
        onEventError: (SourceState) -> Unit
    ) {
        getFirstFiveAvailableOrderedByProgressCoursesUseCase.observeFirstFiveCourses().onEach { deliveryResult ->
            when (deliveryResult) {
                is RequestResult.Loading, is RequestResult.Empty -> {
                    // Empty is also shown as loading, so an empty result never produces a loaded
                    // state here.
                    onResult(currentState.copy(state = SectionState.LOADING))
                }
                is RequestResult.Success -> {
                    onResult(
                        currentState.copy(
                            state = SectionState.LOADED,
                            courses = deliveryResult.data
                        )
                    )
                }
                is RequestResult.Error.NoInternet -> {
                    onResult(currentState.copy(state = SectionState.NO_INTERNET_ERROR))
                    onEventError.invoke(SourceState.Dismissed)
                }
                is RequestResult.Error.Server -> {
                    onResult(currentState.copy(state = SectionState.SERVER_ERROR))
                    onEventError.invoke(SourceState.Cancelled)
                }
                is RequestResult.WithData.NoInternet -> {
                    onResult(
                        currentState.copy(
                            state = SectionState.NO_INTERNET_ERROR_WITH_DATA,
                            courses = deliveryResult.data
                        )
                    )
                    onEventError.invoke(SourceState.Dismissed)
                }
                is RequestResult.WithData.Server -> {
                    onResult(
                        currentState.copy(
                            state = SectionState.SERVER_ERROR_WITH_DATA,
                            courses = deliveryResult.data
                        )
                    )
                    onEventError.invoke(SourceState.Cancelled)
                }
            }
        }.launchIn(coroutineScope)
    }
}
