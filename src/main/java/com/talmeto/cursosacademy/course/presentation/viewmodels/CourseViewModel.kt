/*
 * Holds the course page's state as two StateFlows, one for the course and one for the "continue"
 * card, and sends one-off page events through a SharedFlow. Course loading is handed to
 * loadCourseRequest. Results replace the course state, and errors come back as page events. After
 * a successful load, or once the page reports it has loaded, refreshContinueCard finds the last
 * opened lesson in the loaded course. A use case then decides the card's visibility from that
 * lesson's status and the shared courseLoaded flag.
 */
package com.talmeto.cursosacademy.course.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.course.domain.status.ContinueCardVisibleStatus
import com.talmeto.cursosacademy.course.presentation.events.CoursePageEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.Analytics
import unnamed.Course
import unnamed.ContinueCardState
import unnamed.ContinueCardData
import unnamed.CourseEvent
import unnamed.CourseState
import unnamed.GetContinueCardVisibilityUseCase
import unnamed.LastClassOpenedStorage
import unnamed.LoadCourseRequest
import unnamed.PageError
import unnamed.SectionItem

class CourseViewModel(
    private val analytics: Analytics,
    private val loadCourseRequest: LoadCourseRequest,
    private val lastClassOpenedStorage: LastClassOpenedStorage,
    private val getContinueCardVisibilityUseCase: GetContinueCardVisibilityUseCase
) : ViewModel() {

    private var _courseState = MutableStateFlow(CourseState())
    val courseStateFlow: StateFlow<CourseState>
        get() = _courseState.asStateFlow()

    private var _continueCardState = MutableStateFlow(ContinueCardState())
    val continueCardStateFlow: StateFlow<ContinueCardState>
        get() = _continueCardState.asStateFlow()

    /**
     * There is no replay and no buffer, so an event emitted while nothing is collecting is dropped
     * rather than queued.
     */
    private val _pageEvents = MutableSharedFlow<CoursePageEvent>()
    val pageEventFlow: SharedFlow<CoursePageEvent>
        get() = _pageEvents.asSharedFlow()

    companion object {
        // Lives in the companion object, so every CourseViewModel instance shares it. It is set to
        // true in markCourseLoaded and never set back to false in this class.
        var courseLoaded: Boolean = false
    }

    /**
     * onLoaded runs only for a result whose pageError is None. A failed result still replaces the
     * course state.
     */
    fun loadCourse(courseId: Int, onLoaded: () -> Unit) {
        viewModelScope.launch {
            loadCourseRequest.invoke(
                courseId = courseId,
                coroutineScope = viewModelScope,
                currentLoadedState = _courseState.value,
                onResult = { state ->
                    _courseState.value = state
                    if (state.pageError == PageError.None) {
                        onLoaded()
                    }
                },
                onEventError = { pageEvent ->
                    viewModelScope.launch {
                        // emit is a suspend function, so the non-suspending error callback starts
                        // a coroutine to send the event.
                        _pageEvents.emit(pageEvent)
                    }
                }
            )
        }
    }

    /**
     * The card is refreshed only after the course state holds the newly loaded course, because
     * refreshContinueCard reads it from there.
     */
    fun loadCourseAndRefresh(courseId: Int) {
        loadCourse(courseId) {
            refreshContinueCard()
        }
    }

    /**
     * The flag is set before the refresh so the visibility use case receives courseLoaded = true.
     */
    fun markCourseLoaded() {
        courseLoaded = true
        refreshContinueCard()
    }

    fun onClickCommingSoonSection() {
        viewModelScope.launch {
            _pageEvents.emit(CoursePageEvent.CLICKED_IN_COMING_SOON_SECTION)
        }
    }

    fun trackEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    /**
     * The order matters: both states are cleared first, then the course is fetched, and the card
     * is rebuilt only after that load succeeds.
     */
    fun reloadCourse(courseId: Int) {
        resetCourseState()
        updateContinueCardStatus()
        loadCourseAndRefresh(courseId)
    }

    fun onCourseEvent(event: CourseEvent) {
        when (event) {
            is CourseEvent.FetchCourse -> loadCourseAndRefresh(event.courseId)
            CourseEvent.Loaded -> markCourseLoaded()
            CourseEvent.CommingSoonClicked -> onClickCommingSoonSection()
            is CourseEvent.Reload -> reloadCourse(event.courseId)
        }
    }

    fun updateContinueCardStatus() {
        // A permanent hide survives a reload. Any other status is replaced by a default
        // ContinueCardState, which also discards the card's data.
        if (_continueCardState.value.status == ContinueCardVisibleStatus.HIDE_PERMANENTLY) {
            _continueCardState.value = ContinueCardState(ContinueCardVisibleStatus.HIDE_PERMANENTLY)
        } else {
            _continueCardState.value = ContinueCardState()
        }
    }

    fun resetCourseState() {
        _courseState.value = CourseState()
    }

    /**
     * Returns null when either the module id or the lesson id has no match. With duplicate ids,
     * the first match wins.
     */
    fun findLesson(courseData: Course, moduleId: Int, lessonId: Int) : SectionItem? {
        val module = courseData.modules.firstOrNull { it.id == moduleId }

        return module?.sections?.firstOrNull { it.id == lessonId }
    }

    /**
     * Leaves the card state untouched if there is no loaded course, no stored last-opened lesson,
     * or that lesson is not in the course.
     */
    private fun refreshContinueCard() {
        val course = courseStateFlow.value.course ?: return
        val lastOpened = lastClassOpenedStorage.load() ?: return
        val lessonId = lastOpened.lessonId

        val section = findLesson(course, lastOpened.moduleId, lessonId) ?: return
        val state = getContinueCardVisibilityUseCase(
            courseLoaded = courseLoaded,
            status = section.sectionStatus,
            publishStatus = section.publishStatus
        )
        // copy keeps any other fields of the current card state and replaces only status and data.
        // The section's title fills lessonModule and its subTitle fills lessonName.
        _continueCardState.value = _continueCardState.value.copy(
            status = state,
            data = ContinueCardData(
                lessonId = lastOpened.lessonId,
                moduleId = lastOpened.moduleId,
                lessonImage = section.iconUrl,
                lessonModule = section.title,
                lessonName = section.subTitle
            )
        )
    }
}
