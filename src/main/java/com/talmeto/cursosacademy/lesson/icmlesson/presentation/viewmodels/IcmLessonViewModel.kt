/*
 * Keeps a lesson page's state and its video state as two observable state flows, and sends one-off
 * page events on a separate shared flow. A load by id collects the use case's flow in
 * viewModelScope. Loading marks the page as loading. An error either replaces the whole state with
 * an error page or, when a lesson is already held, sends an event and keeps that lesson. Success
 * hands off to showLesson: for Vimeo URLs it fetches a signed URL before publishing, and for
 * others it publishes both states at once. The class also resolves lesson ids from slugs, posts
 * watch progress and forwards analytics events.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.analytics.param.VideoAction
import com.talmeto.cursosacademy.lesson.icmlesson.domain.models.IcmLessonVideoModel
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.events.IcmPageEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.BaseViewModel
import unnamed.GetIcmLessonByIdUseCase
import unnamed.GetIcmLessonBySlugsUseCase
import unnamed.IcmLessonModel
import unnamed.IcmLessonState
import unnamed.IcmLessonVideoState
import unnamed.LoggedInUser
import unnamed.PageError
import unnamed.PostIcmLessonProgressUseCase
import unnamed.Resource
import unnamed.ResultCallback
import unnamed.SignedVideoUrlUseCase
import unnamed.VideoActionEvent

class IcmLessonViewModel(
    private val getSignedVideoUrlUseCase: SignedVideoUrlUseCase,
    private val getIcmLessonByIdUseCase: GetIcmLessonByIdUseCase,
    private val getIcmLessonBySlugsUseCase: GetIcmLessonBySlugsUseCase,
    private val postIcmLessonProgressUseCase: PostIcmLessonProgressUseCase,
    private val loggedInUser: LoggedInUser,
    private val analytics: ResultCallback,
) : BaseViewModel() {
    private val lessonState: MutableStateFlow<IcmLessonState> =
        MutableStateFlow(IcmLessonState())
    val lessonStateFlow: StateFlow<IcmLessonState> = lessonState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has received the
     * event. An event emitted while nothing collects is lost.
     */
    private val pageEventChannel: MutableSharedFlow<IcmPageEvent> = MutableSharedFlow()
    val pageEventFlowOrNull: SharedFlow<IcmPageEvent> =
        pageEventChannel.asSharedFlow()

    private val videoState: MutableStateFlow<IcmLessonVideoState> =
        MutableStateFlow(IcmLessonVideoState())
    val videoStateFlow: StateFlow<IcmLessonVideoState> = videoState.asStateFlow()

    /**
     * A case-sensitive substring test, so any URL with "vimeo" anywhere is a match, while "Vimeo"
     * is not. A match sends the lesson through the signed-URL request in showLesson.
     */
    fun isVimeoVideo(video: IcmLessonVideoModel) = video.videoUrl.contains("vimeo")

    /**
     * Falls back to an empty string when getCcid yields null, so callers always get a String.
     */
    fun getLoggedInUserId() = loggedInUser.getCcid().orEmpty()

    /**
     * Wraps the video identifiers and action into one VideoActionEvent and passes it to the same
     * analytics callback that trackPageEvent uses.
     */
    fun trackVideoAction(
        videoId: String,
        lessonId: String,
        artistName: String,
        songName: String,
        videoAction: VideoAction,
    ) {
        val videoActionEvent =
            VideoActionEvent(
                videoId,
                lessonId,
                songName,
                artistName,
                videoAction,
            )
        analytics.onEvent(videoActionEvent)
    }

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    fun postIcmLessonProgress(percentageWatched: Float) {
        viewModelScope.launch {
            // The lesson is read when the coroutine runs, not when the call is made. If no lesson
            // has loaded yet, nothing is posted. The lesson's current watched flag is sent along
            // with the new percentage.
            lessonState.value.lesson?.let { icmLesson ->
                postIcmLessonProgressUseCase.invoke(
                    icmLesson.lessonId,
                    percentageWatched,
                    icmLesson.watched,
                )
            }
        }
    }

    fun loadIcmLessonDataById(lessonId: Int) {
        // Each call starts a new collection, and the returned job is not kept. Collection lasts
        // until the flow completes or viewModelScope is cancelled, so overlapping calls all write
        // to the same state.
        getIcmLessonByIdUseCase.invoke(lessonId).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    lessonState.value =
                        lessonState.value.copy(pageState = PageError.Loading)
                }
                is Resource.Error.Server -> {
                    onServerErrorLoadLessonRequest()
                }
                is Resource.Error.NoInternet -> {
                    onNoInternetErrorLessonRequest()
                }
                is Resource.Success -> {
                    val lessonModel: IcmLessonModel? = resource.data
                    onLessonLoaded(lessonModel)
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    // Returns null when the lesson can't be loaded.
    suspend fun getIcmLessonIdBySlugs(artistSlug: String, songSlug: String): Int? {
        // Suspends until the use case's flow completes, and the last Success wins, even one with
        // null data. For example, Loading then Success(lesson 42) gives 42, while Loading then
        // Error gives null. Cancellation is rethrown so the caller's cancellation still
        // propagates, and any other exception becomes null.
        return try {
            var lesson: IcmLessonModel? = null
            getIcmLessonBySlugsUseCase(artistSlug, songSlug).collect { resource ->
                if (resource is Resource.Success) {
                    lesson = resource.data
                }
            }
            lesson?.lessonId
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun onNoInternetErrorLessonRequest() {
        // With nothing shown yet, the whole state is replaced by the full-page NoInternet error.
        if (lessonState.value.lesson == null) {
            lessonState.value = IcmLessonState(
                pageState = PageError.NoInternet,
            )
        } else {
            // A lesson is already on screen, so the error becomes a one-off event instead. emit
            // may suspend, and the page state stays Loading until it returns and is reset to None,
            // which keeps the lesson visible.
            pageEventChannel.emit(IcmPageEvent.NO_INTERNET_ERROR)
            lessonState.value = lessonState.value.copy(
                pageState = PageError.None,
            )
        }
    }

    private suspend fun onServerErrorLoadLessonRequest() {
        // Same pattern as the no-internet case, using ServerError and the SERVER_ERROR event.
        if (lessonState.value.lesson == null) {
            lessonState.value = IcmLessonState(
                pageState = PageError.ServerError,
            )
        } else {
            pageEventChannel.emit(IcmPageEvent.SERVER_ERROR)
            lessonState.value = lessonState.value.copy(
                pageState = PageError.None,
            )
        }
    }

    private fun onLessonLoaded(lesson: IcmLessonModel?) {
        // A Success that carries no data is treated as a server error.
        if (lesson == null) {
            lessonState.value = IcmLessonState(
                pageState = PageError.ServerError,
            )
        } else {
            showLesson(lesson)
        }
    }

    private fun requestSignedVideoUrlAndUpdateState(lesson: IcmLessonModel) {
        val videoUrl = lesson.video.videoUrl

        // Lesson state is not set before this flow reports. Once it does, every branch except
        // Loading writes a fresh IcmLessonState, dropping any other fields the previous state
        // held.
        getSignedVideoUrlUseCase.invoke(videoUrl).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    videoState.value =
                        videoState.value.copy(pageState = PageError.Loading)
                }
                is Resource.Error.Server -> {
                    // The lesson is still shown with its original unsigned URL. The video state
                    // keeps its previous video and carries only the error.
                    videoState.value =
                        videoState.value.copy(pageState = PageError.ServerError)
                    lessonState.value =
                        IcmLessonState(
                            pageState = PageError.None,
                            lesson = lesson,
                        )
                }
                is Resource.Error.NoInternet -> {
                    videoState.value =
                        videoState.value.copy(pageState = PageError.NoInternet)
                    lessonState.value =
                        IcmLessonState(
                            pageState = PageError.None,
                            lesson = lesson,
                        )
                }
                is Resource.Success -> {
                    resource.data?.let { signedVideoUrl ->
                        with(lesson.video.copy(videoUrl = signedVideoUrl)) {
                            lessonState.value =
                                IcmLessonState(
                                    pageState = PageError.None,
                                    lesson = lesson.copy(video = this),
                                )
                            videoState.value =
                                IcmLessonVideoState(
                                    video = this,
                                    pageState = PageError.None,
                                )
                        }
                    } ?: run {
                        // A Success without a URL replaces the lesson state with a server error
                        // page, and the video state stays at Loading.
                        lessonState.value = IcmLessonState(
                            pageState = PageError.ServerError,
                        )
                    }
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    private fun showLesson(icmLessonModel: IcmLessonModel) {
        // Only Vimeo URLs need signing. Any other URL is published directly, with both states set
        // together.
        if (isVimeoVideo(video = icmLessonModel.video)) {
            requestSignedVideoUrlAndUpdateState(icmLessonModel)
        } else {
            lessonState.value =
                IcmLessonState(
                    pageState = PageError.None,
                    lesson = icmLessonModel,
                )
            videoState.value =
                IcmLessonVideoState(
                    video = icmLessonModel.video,
                    pageState = PageError.None,
                )
        }
    }
}
