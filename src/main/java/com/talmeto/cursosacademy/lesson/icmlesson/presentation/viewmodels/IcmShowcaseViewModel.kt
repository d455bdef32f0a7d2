/*
 * Drives the ICM showcase screen by loading category filters and pages of lesson thumbnails into
 * Compose state lists, and by turning item clicks into navigation events. The chosen filter is
 * kept in SavedStateHandle. loadIcmLessons fetches a fresh page and replaces the list, while
 * loadMoreIcmLessons appends to it; both read the shared offset counter, which moves in steps of
 * 12. A click first collects the subscription flow, then asks the navigation checker about the
 * clicked position, and emits the chosen destination on navigationEvents. First-page errors show
 * up in uiState, while load-more errors become navigation events.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talmeto.academy.domain.status.AprendaIcmNavigateStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AprendaIcmNavigationChecker
import unnamed.AnalyticsPage
import unnamed.BaseViewModel
import unnamed.FilterChangedEvent
import unnamed.GetIcmCategoryFilterUseCase
import unnamed.GetIcmThumbsUseCase
import unnamed.HasUserAcademySubscriptionUseCase
import unnamed.IcmCategoryFilter
import unnamed.IcmShowcaseEvent
import unnamed.IcmShowcaseUiState
import unnamed.IcmThumb
import unnamed.NavigationEvent2
import unnamed.PageError
import unnamed.Resource

class IcmShowcaseViewModel(
    private val getIcmThumbsUseCase: GetIcmThumbsUseCase,
    private val getIcmCategoryFilterUseCase: GetIcmCategoryFilterUseCase,
    private val shouldNavigateToIcmLessonUseCase: AprendaIcmNavigationChecker,
    private val hasUserAcademySubscriptionUseCase: HasUserAcademySubscriptionUseCase,
    private val analytics: Analytics,
    private val stateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(IcmShowcaseUiState())
    val uiState: StateFlow<IcmShowcaseUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped; while
     * collectors exist, emit suspends until they take it.
     */
    private val _navigationEvents = MutableSharedFlow<NavigationEvent2>()
    val navigationEvents = _navigationEvents.asSharedFlow()

    val isLoadingMore = mutableStateOf(false)
    val filters = mutableStateListOf<IcmCategoryFilter>()
    var lessons = mutableStateListOf<IcmThumb>()
        private set
    var hasMore = mutableStateOf(false)
        private set

    /**
     * Index of the first lesson to request: reset to 0 on a filter change, raised by 12 per
     * loadMore and lowered by 12 when a load-more fails.
     */
    private var offset = 0
    /**
     * Only the first-page collection is held here, so a newer request can cancel it.
     */
    private var lessonsJob: Job? = null
    /**
     * Read from SavedStateHandle under the same key that onFilterSelected writes, so the selection
     * survives recreation; it is passed as-is to the thumbs use case.
     */
    var selectedFilter: String? = stateHandle["icm_filter_selected"]
        private set

    init {
        loadInitialData()
    }

    fun loadInitialData() {
        loadIcmFilters()
        loadIcmLessons()
    }

    /**
     * Tracking runs before selectedFilter is overwritten because it needs the old id; offset goes
     * back to 0 so the new filter starts at its first page.
     */
    fun onFilterSelected(filter: String?) {
        trackFilterChange(filter, selectedFilter)
        offset = 0
        selectedFilter = filter
        stateHandle["icm_filter_selected"] = filter
        loadIcmLessons()
    }

    fun retry() {
        loadInitialData()
    }

    fun onPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    fun onTriggerEvent(event: IcmShowcaseEvent) {
        when (event) {
            is IcmShowcaseEvent.ItemClicked -> {
                checkSubscription(
                    onResult = { isSubscribed ->
                        shouldNavigateToIcmLesson(
                            event.position,
                            isSubscribed
                        )
                    },
                    onError = { viewModelScope.launch { _navigationEvents.emit(it) } }
                )
            }
        }
    }

    /**
     * Nothing is sent when either id has no matching entry in filters (for example before filters
     * have loaded) or when both ids are equal.
     */
    fun trackFilterChange(newFilter: String?, oldFilter: String?) {
        val oldFilterName = filters.find { it.id == oldFilter }?.name
        val newFilterName = filters.find { it.id == newFilter }?.name

        if (newFilterName != null && oldFilterName != null && oldFilter != newFilter) {
            analytics.onEvent(
                FilterChangedEvent(
                    oldFilterId = oldFilter.toString(),
                    oldFilterName = oldFilterName,
                    newFilterId = newFilter.toString(),
                    newFilterName = newFilterName
                )
            )
        }
    }

    /**
     * Offset moves before the request, so after the first page the value 0 becomes 12 and items 12
     * to 23 are asked for.
     */
    fun loadMore() {
        offset += 12
        loadMoreIcmLessons()
    }

    fun loadIcmFilters() {
        // Only Success replaces the list; Loading and errors leave the previous filters in place.
        getIcmCategoryFilterUseCase().onEach {
            if (it is Resource.Success) {
                filters.clear()
                filters.addAll(it.data.orEmpty())
            }
        }.launchIn(viewModelScope)
    }

    fun loadIcmLessons() {
        // Cancelling the earlier collection stops a late result for an old filter from overwriting
        // the list for the current one.
        lessonsJob?.cancel()
        lessonsJob = getIcmThumbsUseCase(selectedFilter, 12, offset).onEach {
            when (it) {
                is Resource.Loading -> _uiState.value =
                    _uiState.value.copy(pageError = PageError.Loading)

                is Resource.Error.NoInternet -> _uiState.value =
                    _uiState.value.copy(pageError = PageError.NoInternet)

                is Resource.Error.Server -> _uiState.value =
                    _uiState.value.copy(pageError = PageError.ServerError)

                is Resource.Success -> {
                    val data = it.data
                    // A Success without data is shown as a server error, and the list is emptied.
                    if (data == null) {
                        lessons.clear()
                        hasMore.value = false
                        _uiState.value = _uiState.value.copy(pageError = PageError.ServerError)
                    } else {
                        lessons.clear()
                        // Replaced rather than appended, since this is always the page at the
                        // current offset after a reset or a retry.
                        lessons.addAll(data.first)
                        hasMore.value = data.second
                        _uiState.value = _uiState.value.copy(pageError = PageError.None)
                    }
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun loadMoreIcmLessons() {
        // Each call starts a new collection in viewModelScope that is not kept in lessonsJob.
        getIcmThumbsUseCase(selectedFilter, 12, offset).onEach {
            when (it) {
                is Resource.Loading -> viewModelScope.launch {
                    isLoadingMore.value = true
                }

                is Resource.Error.NoInternet -> viewModelScope.launch {
                    isLoadingMore.value = false
                    // Rolling back lets the next loadMore request the same page again, e.g. 12
                    // returns to 0.
                    offset -= 12
                    _navigationEvents.emit(NavigationEvent2.NavigateToCourses)
                }

                is Resource.Error.Server -> viewModelScope.launch {
                    isLoadingMore.value = false
                    offset -= 12
                    _navigationEvents.emit(NavigationEvent2.NavigateToProfile)
                }

                is Resource.Success -> {
                    isLoadingMore.value = false
                    // Missing data leaves lessons and hasMore unchanged; the spinner flag is
                    // already cleared above.
                    val data = it.data ?: return@onEach
                    lessons.addAll(data.first)
                    hasMore.value = data.second
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The callbacks run once per matching emission of the subscription flow; Loading emissions are
     * ignored.
     */
    fun checkSubscription(
        onResult: (Boolean) -> Unit, onError: (NavigationEvent2) -> Unit
    ) {
        hasUserAcademySubscriptionUseCase.getSubscription().onEach {
            when (it) {
                is Resource.Loading ->{}
                is Resource.Success -> {
                    // Missing data counts as not subscribed.
                    onResult(it.data ?: false)
                }

                is Resource.Error.NoInternet -> {
                    onError(NavigationEvent2.NavigateToCourses)
                }

                else -> {
                    // For other errors, both callbacks run: the checker is consulted as if the
                    // user were unsubscribed, and NavigateToProfile is also emitted.
                    onResult(false)
                    onError(NavigationEvent2.NavigateToProfile)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun shouldNavigateToIcmLesson(position: Int, isSubscribed: Boolean) {
        // The clicked position goes to the checker and, on NAVIGATE, is also used as lessonId.
        val shouldNavigate = shouldNavigateToIcmLessonUseCase.check(isSubscribed, position)
        viewModelScope.launch {
            when (shouldNavigate) {
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE -> _navigationEvents.emit(NavigationEvent2.NavigateToHome)
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE_USER_LOGGED_OUT,
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION -> _navigationEvents.emit(
                    NavigationEvent2.NavigateToLessons
                )

                AprendaIcmNavigateStatus.NAVIGATE -> _navigationEvents.emit(
                    NavigationEvent2.NavigateToIcmLesson(
                        lessonId = position
                    )
                )
            }
        }
    }

    companion object
}
