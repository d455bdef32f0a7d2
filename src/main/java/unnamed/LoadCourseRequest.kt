/*
 * Collects the course-loading flow for one id in the caller's scope and turns each Resource
 * emission into a CourseState passed to onResult. Loading re-emits the caller's current state
 * marked as loading. A success with data becomes a loaded state and is kept as the last good
 * state. Every failure, including a success without data, is handled the same way: if a good state
 * was kept, the caller gets an error event plus that state again; otherwise it gets a bare error
 * state with no course.
 */
package unnamed

import com.talmeto.cursosacademy.course.presentation.events.CoursePageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoadCourseRequest(
    private val getCourseByIdUseCase: GetCourseByIdUseCase,
) {
    /**
     * Last successfully loaded state. It persists across invocations, so later failures fall back
     * to it instead of clearing the course from the page.
     */
    private var currentState: CourseState? = null

    operator fun invoke(
        courseId: Int,
        coroutineScope: CoroutineScope,
        currentLoadedState: CourseState,
        onResult: (CourseState) -> Unit,
        onEventError: (CoursePageEvent) -> Unit,
    ) {
        // launchIn starts collecting and returns at once. The returned Job is not kept, so this
        // collection ends only when the scope is cancelled or the flow completes, and each invoke
        // starts another one.
        getCourseByIdUseCase(courseId).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    onResult.invoke(
                        currentLoadedState.copy(
                            pageError = PageError.Loading,
                        ),
                    )
                }
                is Resource.Success -> {
                    if (result.data == null) {
                        // Copying the mutable property into a local lets Kotlin smart-cast it to
                        // non-null in the check below.
                        val currentState = this.currentState
                        if (currentState != null) {
                            onEventError.invoke(CoursePageEvent.SERVER_ERROR)
                            onResult.invoke(currentState)
                        } else {
                            onResult.invoke(
                                buildErrorState(PageError.ServerError),
                            )
                        }
                    } else {
                        val course = result.data
                        val loadedState = buildLoadedState(course)
                        // Stored before reporting, so any failure that arrives later falls back to
                        // this state.
                        setState(loadedState)
                        onResult.invoke(loadedState)
                    }
                }
                is Resource.Error.NoInternet -> {
                    val currentState = this.currentState
                    if (currentState != null) {
                        onEventError.invoke(CoursePageEvent.NO_INTERNET_ERROR)
                        onResult.invoke(currentState)
                    } else {
                        onResult.invoke(
                            buildErrorState(PageError.NoInternet),
                        )
                    }
                }
                is Resource.Error.Server -> {
                    val currentState = this.currentState
                    if (currentState != null) {
                        onEventError.invoke(CoursePageEvent.SERVER_ERROR)
                        onResult.invoke(currentState)
                    } else {
                        onResult.invoke(
                            buildErrorState(PageError.ServerError),
                        )
                    }
                }
                is Resource.Error.Empty, is Resource.Error.WithData -> {
                    val currentState = this.currentState
                    if (currentState != null) {
                        onEventError.invoke(CoursePageEvent.SERVER_ERROR)
                        onResult.invoke(currentState)
                    } else {
                        onResult.invoke(
                            buildErrorState(PageError.ServerError),
                        )
                    }
                }
            }
        }.launchIn(coroutineScope)
    }

    private fun buildLoadedState(course: Course): CourseState {
        return CourseState(
            pageError = PageError.None,
            course = course,
        )
    }

    private fun buildErrorState(pageError: PageError): CourseState {
        return CourseState(
            pageError = pageError,
            course = null,
        )
    }

    private fun setState(courseState: CourseState) {
        this.currentState = courseState
    }
}
