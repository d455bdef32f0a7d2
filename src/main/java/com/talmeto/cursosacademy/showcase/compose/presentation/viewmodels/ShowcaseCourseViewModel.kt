/*
 * Drives a course showcase screen. On creation it collects the course flow and splits courses into
 * started and not-started lists held in a Compose state. On a course tap it collects the
 * subscription flow, passes the result and the combined course lists to the navigator, and emits
 * the chosen outcome as a one-shot effect. The UI reads state and collects navigationEvents, and
 * both flows are collected in viewModelScope, so collection stops when the view model is cleared.
 */
package com.talmeto.cursosacademy.showcase.compose.presentation.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.clean.domain.usecases.AprendaCourseNavigateStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AnalyticsPage
import unnamed.AprendaCourseNavigator
import unnamed.BaseViewModel
import unnamed.GetCoursesUseCase
import unnamed.HasUserAcademySubscriptionUseCase
import unnamed.NavigationEvent
import unnamed.Resource
import unnamed.ShowcaseCourseEvent
import unnamed.ShowcaseCourseState
import unnamed.ShowcaseEffect

class ShowcaseCourseViewModel constructor(
    private val getCoursesUseCase: GetCoursesUseCase,
    private val shouldNavigateToCourseUseCase: AprendaCourseNavigator,
    private val hasUserAcademySubscriptionUseCase: HasUserAcademySubscriptionUseCase,
    private val analytics: Analytics,
) : BaseViewModel() {
    private val _state = mutableStateOf(ShowcaseCourseState())
    /**
     * Created with no replay and no buffer, so emit suspends until subscribed collectors take the
     * value, and an effect emitted while nothing is collecting is not delivered to later
     * collectors.
     */
    private val _navigationEvents = MutableSharedFlow<ShowcaseEffect>()
    val navigationEvents get() = _navigationEvents.asSharedFlow()
    /**
     * Backed by mutableStateOf, so composables that read it recompose whenever setState replaces
     * the value.
     */
    val state: ShowcaseCourseState get() = _state.value
    private val currentState: ShowcaseCourseState get() = state

    init { loadShowcasePage() }

    fun onEvent(event: ShowcaseCourseEvent) {
        when (event) {
            is ShowcaseCourseEvent.TriggerAprendaEvent -> {
                // Each tap starts a fresh collection of the subscription flow, and every value
                // that collection receives triggers its own navigation decision.
                checkSubscription(
                    onSubscribed = { shouldNavigateToCourseHome(event.courseId, it)},
                    onError = { viewModelScope.launch{ _navigationEvents.emit(it) }},
                )
            }
        }
    }

    private fun shouldNavigateToCourseHome(courseId: Int, hasAcademySubscription: Boolean) {
        // Started courses come first, then not-started ones, taken from the state at the moment of
        // the decision, so it reflects whatever the last course emission stored.
        val resource = shouldNavigateToCourseUseCase.resolveNavigateStatus(
            hasUserAcademySubscription = hasAcademySubscription,
            courseId = courseId,
            courses = currentState.startedCourses + currentState.notStartedCourses,
        )

        // Launched because emit suspends; the two navigate statuses differ only in the boolean
        // passed to NavigateToCourse.
        viewModelScope.launch{
            when (resource) {
                AprendaCourseNavigateStatus.CANNOT_NAVIGATE -> _navigationEvents.emit(ShowcaseEffect.CannotNavigate)
                AprendaCourseNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION -> _navigationEvents.emit(ShowcaseEffect.CannotNavigateNoSubscription)
                AprendaCourseNavigateStatus.NAVIGATE -> _navigationEvents.emit(ShowcaseEffect.NavigateToCourse(courseId, false))
                AprendaCourseNavigateStatus.NAVIGATE_AND_SCROLL -> _navigationEvents.emit(ShowcaseEffect.NavigateToCourse(courseId, true))
            }
        }
    }

    private fun checkSubscription(
        onSubscribed: (Boolean) -> Unit,
        onError: (ShowcaseEffect) -> Unit,
    ) {
        // Success with null data is treated as not subscribed, and Failure emits
        // SubscriptionFailure without any navigation check.
        hasUserAcademySubscriptionUseCase
            .getSubscription()
            .onEach { resource ->
                when (resource) {
                    is Resource.Loading -> Unit // Do nothing on loading
                    is Resource.Success -> resource.data?.let(onSubscribed) ?: onSubscribed(false)
                    is Resource.Error.Failure -> {
                        onError(ShowcaseEffect.SubscriptionFailure)
                    }
                    else -> {
                        // Any other resource runs the navigation check as unsubscribed and also
                        // emits SubscriptionUnavailable, so one emission can produce two effects.
                        onSubscribed(false)
                        onError(ShowcaseEffect.SubscriptionUnavailable)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun setState(stateValue: ShowcaseCourseState) {
        _state.value = stateValue
    }

    private fun loadShowcasePage() {
        // Every branch copies the current state, so course lists stored by an earlier Success
        // survive later Loading or error emissions.
        getCoursesUseCase
            .getCourses()
            .onEach { resource ->
                when(resource) {
                    is Resource.Loading -> {
                        setState(currentState.copy(pageState = NavigationEvent.SuccessEvent))
                    }
                    is Resource.Success -> {
                        // Progress above zero goes to started and exactly zero to not started, so
                        // a course with negative progress lands in neither list; null data is
                        // shown as empty.
                        resource.data?.let { courses ->
                            setState(
                                currentState.copy(
                                    pageState = NavigationEvent.LoadingEvent,
                                    startedCourses = courses.filter { it.progress > 0 },
                                    notStartedCourses = courses.filter { it.progress == 0 },
                                )
                            )
                        } ?: setState(currentState.copy(pageState = NavigationEvent.EmptyEvent))
                    }
                    is Resource.Error.Failure -> {
                        setState(currentState.copy(pageState = NavigationEvent.FailureEvent))
                    }
                    is Resource.Error.Empty, is Resource.Error.WithData -> {
                        setState(currentState.copy(pageState = NavigationEvent.EmptyEvent))
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Starts another collection of the course flow alongside any earlier one still running in
     * viewModelScope.
     */
    fun reload() = loadShowcasePage()

    fun trackEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }
}
