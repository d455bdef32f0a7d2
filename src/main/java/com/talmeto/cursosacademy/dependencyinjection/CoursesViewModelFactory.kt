/*
 * Builds each courses view model by its class, from lazily made parts kept for the factory's life:
 * Retrofit from AppConfig, an exercise repository, a separate Vimeo client, a comments repository
 * and a song-lesson repository. Each part is built the first time a branch needs it, so a factory
 * used for a single screen creates only that screen's clients. The two-argument create serves the
 * song-lessons showcase with a SavedStateHandle and sends every other class to the one-argument
 * create.
 */
package com.talmeto.cursosacademy.dependencyinjection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.talmeto.cursosacademy.course.presentation.viewmodels.CourseViewModel
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseParentViewModel
import com.talmeto.cursosacademy.analytics.param.CommentAction
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseSpeakingViewModel
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseViewModel
import com.talmeto.cursosacademy.lesson.courselesson.presentation.viewmodels.LessonViewModel
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmLessonViewModel
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.talmeto.utilccid.CCIDManager
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmShowcaseViewModel
import com.talmeto.cursosacademy.showcase.compose.presentation.viewmodels.ShowcaseCourseViewModel
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.AppConfig
import unnamed.AprendaIcmNavigationChecker
import unnamed.AprendaCourseNavigator
import unnamed.CoursesAcademyApi
import unnamed.ExerciseMapper
import unnamed.ExerciseRepositoryImpl
import unnamed.GetContinueCardVisibilityUseCase
import unnamed.GetIcmCategoryFilterUseCase
import unnamed.GetIcmThumbsUseCase
import unnamed.GetCourseByIdUseCase
import unnamed.GetLessonUseCase
import unnamed.GetCommentUseCase
import unnamed.SeeRepliesViewModel
import unnamed.SendReplyUseCase
import unnamed.UpdateLikeReplyUseCase
import unnamed.CommentApi
import unnamed.CommentMapper
import unnamed.CommentSectionViewModel
import unnamed.CommentsApi
import unnamed.CommentsRepositoryImpl
import unnamed.DeleteCommentUseCase
import unnamed.GetCommentSectionUseCase
import unnamed.LessonCommentEvent
import unnamed.LessonCommentTracker
import unnamed.LoadMoreCommentsUseCase
import unnamed.ReportCommentUseCase
import unnamed.SendCommentUseCase
import unnamed.UpdateLikeCommentUseCase
import kotlinx.coroutines.MainScope
import unnamed.GetIcmLessonByIdUseCase
import unnamed.GetIcmLessonBySlugsUseCase
import unnamed.PostIcmLessonProgressUseCase
import unnamed.GetNextLessonUseCase
import unnamed.LessonAdapter
import unnamed.LessonRepositoryImpl
import unnamed.LoggedInUser
import unnamed.SignedVideoUrlUseCase
import unnamed.UpdateVideoProgressUseCase
import unnamed.VimeoApi
import unnamed.VimeoVideoUrlResolver
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.LastClassOpenedStorage
import unnamed.LoadCourseRequest
import unnamed.ResultCallback
import unnamed.GetCoursesUseCase
import unnamed.HasUserAcademySubscriptionUseCase
import unnamed.EndpointModule
import unnamed.IcmRepositoryImpl
import unnamed.ShowcaseApiImpl

/**
 * Creates the courses' view models on the Academy REST server (AppConfig), the Academy GraphQL
 * server and the app's analytics.
 */
class CoursesViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Forwards each analytics event to the event's own track().
     */
    private val analytics = object : Analytics {
        override fun onEvent(event: AnalyticsEvent) = event.track()
    }

    /**
     * This does the same forwarding under the ResultCallback interface. The lesson, song-lesson,
     * comment and exercise-parent view models take it.
     */
    private val resultCallback = object : ResultCallback {
        override fun onEvent(analyticsEvent: AnalyticsEvent) = analyticsEvent.track()
    }

    /**
     * Fetched from AppConfig on first use, then reused by every lazy and branch in this factory.
     */
    private val retrofit by lazy { AppConfig.getInstance().retrofit() }

    /**
     * ExerciseParentViewModel and ExerciseViewModel get this same repository when one factory
     * makes both.
     */
    private val exercises by lazy { ExerciseRepositoryImpl(CoursesAcademyApi(retrofit), ExerciseMapper(allTypes = true)) }

    private val vimeo by lazy {
        // A separate Retrofit with its own base URL and Gson converter. It serves only the signed
        // video URL lookup for lessons and song lessons.
        Retrofit.Builder().baseUrl(VIMEO_URL).addConverterFactory(GsonConverterFactory.create()).build().create(VimeoApi::class.java)
    }

    private val comments by lazy {
        // CCIDManager.userId is read once, when the repository is first built, and the mapper
        // keeps that value for this factory's life.
        CommentsRepositoryImpl(CommentsApi(retrofit.create(CommentApi::class.java)), CommentMapper(CCIDManager.userId))
    }

    private val commentTracker = object : LessonCommentTracker {
        // Turns the lesson id and action into a LessonCommentEvent, which is the value returned.
        override fun track(lessonId: String, commentAction: CommentAction) = LessonCommentEvent(lessonId, commentAction)
    }

    /**
     * The showcase and IcmLessonViewModel branches both use this repository.
     */
    private val icm by lazy { IcmRepositoryImpl(EndpointModule.createIcmEndpoint(retrofit)) }

    /** The song-lessons showcase keeps its category in its saved state. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (modelClass == IcmShowcaseViewModel::class.java) IcmShowcaseViewModel(
            GetIcmThumbsUseCase(icm),
            GetIcmCategoryFilterUseCase(icm),
            AprendaIcmNavigationChecker(),
            HasUserAcademySubscriptionUseCase(),
            analytics,
            extras.createSavedStateHandle()
        ) as T else create(modelClass)

    /**
     * The unchecked cast holds because each branch builds the class it matched. An unmatched class
     * throws before the cast is reached.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Showcase courses are read through their own endpoint, created on the shared Retrofit.
        ShowcaseCourseViewModel::class.java -> ShowcaseCourseViewModel(
            GetCoursesUseCase(ShowcaseApiImpl(EndpointModule.createShowcaseEndpoint(retrofit))),
            AprendaCourseNavigator(),
            HasUserAcademySubscriptionUseCase(),
            analytics
        )
        // The course is loaded through a new CoursesAcademyApi wrapper over the shared Retrofit.
        CourseViewModel::class.java -> CourseViewModel(
            analytics,
            LoadCourseRequest(GetCourseByIdUseCase(CoursesAcademyApi(retrofit))),
            LastClassOpenedStorage(context),
            GetContinueCardVisibilityUseCase()
        )
        // A lessons repository is built for each view model and shared by its get, next-lesson and
        // progress use cases. LoggedInUser takes the user id as text, or null when there is none.
        LessonViewModel::class.java -> LessonRepositoryImpl(CoursesAcademyApi(retrofit), LessonAdapter(), false).let { lessons ->
            LessonViewModel(
                SignedVideoUrlUseCase(VimeoVideoUrlResolver(vimeo)),
                LastClassOpenedStorage(context),
                GetLessonUseCase(lessons, CrashlyticsHelper),
                GetNextLessonUseCase(lessons),
                UpdateVideoProgressUseCase(lessons),
                LoggedInUser(CCIDManager.userId?.toString()),
                resultCallback
            )
        }
        // The video resolver and user wiring match LessonViewModel's, but lessons come from the
        // song-lesson repository, by id or by slugs.
        IcmLessonViewModel::class.java -> IcmLessonViewModel(
            SignedVideoUrlUseCase(VimeoVideoUrlResolver(vimeo)),
            GetIcmLessonByIdUseCase(icm),
            GetIcmLessonBySlugsUseCase(icm),
            PostIcmLessonProgressUseCase(icm),
            LoggedInUser(CCIDManager.userId?.toString()),
            resultCallback
        )
        // Both comment view models use the lazily built repository, so they share one instance per
        // factory.
        CommentSectionViewModel::class.java -> comments.let { comments ->
            CommentSectionViewModel(
                ReportCommentUseCase(comments),
                GetCommentSectionUseCase(comments),
                LoadMoreCommentsUseCase(comments),
                UpdateLikeCommentUseCase(comments),
                SendCommentUseCase(comments),
                DeleteCommentUseCase(comments),
                commentScope,
                commentTracker,
                resultCallback
            )
        }
        // Replies read a single comment and like replies as well as comments. The tracker comes
        // first and a final null is passed.
        SeeRepliesViewModel::class.java -> comments.let { comments ->
            SeeRepliesViewModel(
                commentTracker,
                ReportCommentUseCase(comments),
                GetCommentUseCase(comments),
                UpdateLikeCommentUseCase(comments),
                UpdateLikeReplyUseCase(comments),
                SendReplyUseCase(comments),
                DeleteCommentUseCase(comments),
                commentScope,
                resultCallback,
                null
            )
        }
        // The parent view model also reports through resultCallback; the single-exercise view
        // model takes only the repository.
        ExerciseParentViewModel::class.java -> ExerciseParentViewModel(exercises, resultCallback)
        ExerciseViewModel::class.java -> ExerciseViewModel(exercises)
        ExerciseSpeakingViewModel::class.java -> ExerciseSpeakingViewModel()
        else -> throw IllegalArgumentException("Unknown ViewModel class $modelClass")
    } as T

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, and nothing in this factory
     * cancels it.
     */
    private companion object {
        /** A deleted comment is sent even after its screen has gone. */
        val commentScope = MainScope()

        /**
         * Retrofit requires a base URL that ends in '/', as this one does.
         */
        const val VIMEO_URL = "https://vimeo.com/api/"
    }
}
