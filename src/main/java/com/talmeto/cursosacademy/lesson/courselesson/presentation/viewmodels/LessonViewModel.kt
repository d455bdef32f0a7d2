/*
 * Holds the state of a lesson screen and turns use-case flows into it. loadLessonData collects the
 * lesson flow and routes each Resource into mutableState (page status plus lesson),
 * mutableVideoState (player status plus video) or one-shot pageEvents. Lessons whose video URL
 * mentions vimeo first go through a signed-URL request, whose result replaces the URL before both
 * states are published. Other lessons are published at once. The completion checks read the
 * current lesson from state, and the progress, storage and analytics calls pass straight to their
 * collaborators.
 */
package com.talmeto.cursosacademy.lesson.courselesson.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.analytics.param.StudyAidAnalyticsType
import com.talmeto.cursosacademy.analytics.param.VideoAction
import com.talmeto.cursosacademy.backend.dtos.LessonsProgress
import com.talmeto.cursosacademy.exercises.usecases.ExerciseValuation
import com.talmeto.cursosacademy.lesson.courselesson.core.StudyAidType
import com.talmeto.cursosacademy.lesson.courselesson.domain.models.LessonVideoModel
import com.talmeto.cursosacademy.lesson.courselesson.presentation.events.PageEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AnalyticsPage
import unnamed.ExercisesEvent
import unnamed.GetLessonUseCase
import unnamed.GetNextLessonUseCase
import unnamed.LastClassOpenedStorage
import unnamed.LessonModel
import unnamed.LessonState
import unnamed.LoggedInUser
import unnamed.NextLesson
import unnamed.PageError
import unnamed.Resource
import unnamed.ResultCallback
import unnamed.SignedVideoUrlUseCase
import unnamed.StudyAidClickedEvent
import unnamed.UpdateVideoProgressUseCase
import unnamed.VideoActionEvent
import unnamed.VideoState

class LessonViewModel(
    private val getSignedVideoUrlUseCase: SignedVideoUrlUseCase,
    private val lastClassOpenedStorage: LastClassOpenedStorage,
    private val getLessonUseCase: GetLessonUseCase,
    private val getNextLessonUseCase: GetNextLessonUseCase,
    private val updateVideoProgressUseCase: UpdateVideoProgressUseCase,
    private val loggedInUser: LoggedInUser,
    private val analytics: ResultCallback
) : ViewModel() {

    /**
     * Error paths either rebuild LessonState from scratch, which drops any loaded lesson, or copy
     * it, which keeps the lesson and changes only the status.
     */
    private val mutableState = MutableStateFlow(LessonState())
    val state: StateFlow<LessonState> = mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is lost and
     * is not delivered to later collectors.
     */
    private val mutablePageEvents = MutableSharedFlow<PageEvent>()
    val pageEvents: SharedFlow<PageEvent> = mutablePageEvents.asSharedFlow()

    /**
     * Kept apart from mutableState so the player can show its own loading or error status while
     * the lesson page stays visible.
     */
    private val mutableVideoState = MutableStateFlow(VideoState())
    val videoState: StateFlow<VideoState> = mutableVideoState.asStateFlow()

    /**
     * Exhaustive one-to-one mapping, so adding a StudyAidType value breaks compilation here until
     * it is mapped.
     */
    fun toStudyAidAnalyticsType(studyAidType: StudyAidType): StudyAidAnalyticsType {

        return when(studyAidType) {
            StudyAidType.AUDIO -> StudyAidAnalyticsType.AUDIO
            StudyAidType.LYRICS -> StudyAidAnalyticsType.LYRICS
            StudyAidType.LINK -> StudyAidAnalyticsType.LINK
            StudyAidType.DOCUMENT -> StudyAidAnalyticsType.DOCUMENT
            StudyAidType.UNKNOWN -> StudyAidAnalyticsType.UNKNOWN
        }
    }

    fun getNextLesson(currentModuleId: Int, currentSectionId: Int): NextLesson {
        return getNextLessonUseCase.invoke(currentModuleId, currentSectionId)
    }

    /**
     * A null ccid comes back as an empty string.
     */
    fun getLoggedInUserId(): String {
        return loggedInUser.getCcid().orEmpty()
    }

    /**
     * Gives false when there is no lesson, no exercises, zero exercises or zero correct answers.
     * For example, 0 correct out of 5 stops at takeIf and never reaches fromCounts.
     */
    fun hasGoodExerciseValuation(): Boolean {
        return state.value.lessonModel?.exercises?.takeIf { exercisesModel ->
            exercisesModel.totalExercise != 0 &&
                    exercisesModel.totalCorrectAnswers != 0
        }?.let { exercisesModel ->

            ExerciseValuation
                .fromCounts(exercisesModel.totalCorrectAnswers, exercisesModel.totalExercise)
                .isAtLeast(ExerciseValuation.GOOD)
        } ?: false
    }

    fun hasFinishedWatchingVideo(): Boolean {
        return state.value.lessonModel?.video?.hasFinishedWatchingVideo ?: false
    }

    /**
     * For example, a finished video with a valuation below GOOD gives false unless the caller
     * passes true right after the user answers an exercise.
     */
    fun canCompleteLesson(hasJustFinishedRespondingToExercise: Boolean = false): Boolean {
        return hasFinishedWatchingVideo() &&
                (hasGoodExerciseValuation() || hasJustFinishedRespondingToExercise)
    }

    /**
     * Each call starts a new collection in viewModelScope and discards its Job, so repeated calls
     * run side by side until the scope is cleared.
     */
    fun loadLessonData(courseId: Int, moduleId: Int, lessonId: Int) {

        getLessonUseCase.invoke(
            courseId,
            moduleId,
            lessonId,
            ).onEach { resource ->

            when (resource) {
                is Resource.Loading -> {
                    // Loading keeps the current lesson and changes only the page status.
                    mutableState.value = state.value.copy(
                        state = PageError.Loading
                    )
                }
                is Resource.Error.Server -> {
                    onServerErrorLoadLessonRequest()
                }
                is Resource.Error.NoInternet -> {
                    onNoInternetErrorLessonRequest()
                }
                is Resource.Error.WithData -> {
                    // Error.WithData still publishes its lesson. If it carries no data, the whole
                    // state is reset to ServerError.
                    resource.data?.let { lessonModel ->
                        onLessonFromServer(lessonModel)
                    } ?: let {
                        mutableState.value = LessonState(state = PageError.ServerError)
                        // Returning from onEach ends only this emission; the flow keeps being
                        // collected.
                        return@onEach
                    }
                }
                is Resource.Success -> {
                    resource.data?.let { lessonModel ->
                        onLessonFromCache(lessonModel)
                    } ?: let {
                        mutableState.value = LessonState(state = PageError.ServerError)
                        return@onEach
                    }
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A case-sensitive substring test, so any URL containing this text goes through signing.
     */
    fun isVimeoVideo(video: LessonVideoModel): Boolean {
        return video.videoUrl.contains("vimeo")
    }

    fun setVideoFinished(hasFinishedWatchingVideo: Boolean) {

        // Ignored until a lesson is loaded.
        val lesson = state.value.lessonModel ?: return
        val newVideo = lesson.video.copy(
            hasFinishedWatchingVideo = hasFinishedWatchingVideo
        )

        mutableState.value = state.value.copy(
            lessonModel = lesson.copy(video = newVideo)
        )
    }

    /**
     * With no lesson yet, the page shows a full no-internet error. Otherwise the lesson stays, a
     * one-shot event is emitted and the status is cleared to None.
     */
    private suspend fun onNoInternetErrorLessonRequest() {

        if (state.value.lessonModel == null) {
            mutableState.value = LessonState(state = PageError.NoInternet)
        } else {
            mutablePageEvents.emit(PageEvent.NO_INTERNET_ERROR)
            mutableState.value = state.value.copy(state = PageError.None)
        }
    }

    /**
     * Follows the same rule as the no-internet handler, but with server-error values.
     */
    private suspend fun onServerErrorLoadLessonRequest() {

        if (state.value.lessonModel == null) {
            mutableState.value = LessonState(state = PageError.ServerError)
        } else {
            mutablePageEvents.emit(PageEvent.SERVER_ERROR)
            mutableState.value = state.value.copy(state = PageError.None)
        }
    }

    private fun onLessonFromCache(lessonModel: LessonModel) {
        updateLessonState(lessonModel)
    }

    /**
     * For a non-Vimeo lesson this overwrites the None video state just set with ServerError. For a
     * Vimeo lesson the signing flow's emissions may later replace it.
     */
    private fun onLessonFromServer(lessonModel: LessonModel) {
        updateLessonState(lessonModel)

        mutableVideoState.value = VideoState(state = PageError.ServerError)
    }

    fun postVideoProgress(position: Int, duration: Int) {

        // Nothing is posted without a loaded lesson. For example, position 120 with duration 120
        // gives STATUS_FINISHED. Duration 0 never counts as reaching the end, so it gives
        // STATUS_OPENED unless the video was already finished.
        val lesson = mutableState.value.lessonModel ?: return
        val video = lesson.video
        // The lesson counts as watched once the position reaches the video's end, or once its video was watched
        // before: leaving a lesson never undoes a finished one.
        val status = if (video.hasFinishedWatchingVideo || duration > 0 && position >= duration) LessonsProgress.STATUS_FINISHED else LessonsProgress.STATUS_OPENED
        // Only the two error kinds produce an event, and success changes no state;
        // hasFinishedWatchingVideo is updated only through setVideoFinished.
        updateVideoProgressUseCase.invoke(video.courseId, video.sectionId, status).onEach { resource ->

            when (resource) {
                is Resource.Error.Server -> {
                    mutablePageEvents.emit(PageEvent.SERVER_ERROR)
                }
                is Resource.Error.NoInternet -> {
                    mutablePageEvents.emit(PageEvent.NO_INTERNET_ERROR)
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The lesson passed in is published only once the signing flow reports a result. Until then,
     * state still holds whatever was there before.
     */
    private fun requestSignedVideoUrlAndUpdateState(lessonModel: LessonModel) {

        val video = lessonModel.video
        getSignedVideoUrlUseCase.invoke(video.videoUrl).onEach { resource ->

            when (resource) {
                is Resource.Loading -> {
                    // Loading touches only the player status, so the page status is left as it
                    // was.
                    mutableVideoState.value = VideoState(
                        state = PageError.Loading
                    )
                }
                is Resource.Success -> {

                    // A success without a URL resets the whole page to ServerError, dropping the
                    // lesson.
                    val signedVideoUrl = resource.data ?: let {
                        mutableState.value = LessonState(state = PageError.ServerError)
                        return@onEach
                    }

                    // Only videoUrl is swapped. Both states are built from the same signed video,
                    // so the page and the player agree.
                    val signedLessonVideo = video.copy(videoUrl = signedVideoUrl)
                    val signedLesson = lessonModel.copy(video = signedLessonVideo)
                    val lessonState = LessonState(
                        state = PageError.None,
                        lessonModel = signedLesson
                    )

                    mutableState.value = lessonState
                    mutableVideoState.value = VideoState(signedLessonVideo, PageError.None)

                }
                is Resource.Error.NoInternet -> {

                    // On failure the lesson is still shown with its unsigned URL, and only the
                    // player reports the error.
                    mutableState.value = state.value.copy(
                        state = PageError.None,
                        lessonModel = lessonModel
                    )
                    mutableVideoState.value = VideoState(state = PageError.NoInternet)
                }
                is Resource.Error.Server -> {

                    mutableState.value = state.value.copy(
                        state = PageError.None,
                        lessonModel = lessonModel
                    )
                    mutableVideoState.value = VideoState(state = PageError.ServerError)
                }
                else -> {}
            }

        }.launchIn(viewModelScope)
    }

    fun trackExercisesEvent(
        exercisesId: String,
        lessonId: String,
        courseId: String,
    ) {
        // The ids are passed as exercisesId, courseId, lessonId, which is not the order of this
        // method's parameters.
        val exercisesEvent = ExercisesEvent(exercisesId, courseId, lessonId)
        analytics.onEvent(exercisesEvent)
    }

    fun trackVideoAction(
        videoId: String,
        courseId: String,
        lessonId: String,
        videoAction: VideoAction
    ) {
        analytics.onEvent(VideoActionEvent(videoId, courseId, lessonId, videoAction))
    }

    fun trackStudyAidAnalytics(
        courseId: String,
        lessonId: String,
        url: String,
        name: String,
        type: StudyAidAnalyticsType
    ) {
        val event = StudyAidClickedEvent(
            courseId,
            lessonId,
            url,
            name,
            type
        )

        analytics.onEvent(event)
    }

    fun trackStudyAid(
        courseId: String,
        lessonId: String,
        url: String,
        name: String,
        type: StudyAidType
    ) {
        // Converts to the analytics enum, then delegates, so both entry points send the same
        // event.
        val studyAidType = toStudyAidAnalyticsType(type)
        trackStudyAidAnalytics(
            courseId,
            lessonId,
            url,
            name,
            studyAidType
        )
    }

    fun saveLastClassOpened(courseId: Int, sectionId: Int, classId: Int) {
        lastClassOpenedStorage.save(courseId, sectionId, classId)
    }

    fun sendPageEventIfNeeded(shouldSendEvent: Boolean, pageEvent: AnalyticsPage) {

        // When shouldSendEvent is false the event is skipped.
        if (shouldSendEvent)
            analytics.onEvent(pageEvent)
    }

    private fun updateLessonState(lessonModel: LessonModel) {

        // A non-Vimeo lesson publishes its video state before its lesson state. A Vimeo lesson
        // publishes both only from the signing flow.
        if (isVimeoVideo(lessonModel.video)) {
            requestSignedVideoUrlAndUpdateState(lessonModel = lessonModel)
        } else {
            mutableVideoState.value = VideoState(lessonModel.video, PageError.None)
            mutableState.value = LessonState(
                lessonModel = lessonModel,
                state = PageError.None
            )
        }
    }

    fun getTotalScore(): Int {
        // Sums the per-type counts. For example, values 3 and 2 give 5. The isNotEmpty check
        // avoids calling reduce on an empty collection, which throws. A missing lesson, missing
        // exercises or an empty map give 0.
        return state.value.lessonModel?.exercises?.totalExercisesByType?.values?.let {
            if(it.isNotEmpty()) it.reduce { acc, i ->
                acc + i
            }
            else 0
        } ?: 0
    }

    companion object
}
