/*
 * Builds the lesson page as a vertical layout, with a 16:9 video view above a Compose
 * LessonScreen. Video models come from videoState: the first one binds the player through
 * playLessonVideo, and later ones only switch the video. Opening exercises records the round in
 * openedRound, so that the result callback can navigate to the round's result page. The player is
 * released and cleared with the view.
 */
package com.talmeto.cursosacademy.lesson.courselesson.presentation.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.core.BaseFragment
import com.talmeto.cursosacademy.analytics.param.VideoAction
import com.talmeto.cursosacademy.exercises.activities.ExerciseActivity
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.cursosacademy.lesson.courselesson.presentation.viewmodels.LessonViewModel
import com.talmeto.cursosacademy.lesson.shared.video.BaseVideoPlayer
import com.talmeto.cursosacademy.lesson.shared.video.LessonVideoPlayerFacade
import com.talmeto.cursosacademy.lesson.shared.video.customviews.LessonVideoPlayerView
import com.talmeto.cursosacademy.lesson.shared.video.playLessonVideo
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.AprendaLessonDestination
import unnamed.CommentSectionEvent
import unnamed.CommentSectionViewModel
import unnamed.IntentHelpers
import unnamed.LessonPlayback
import unnamed.LessonScreen
import unnamed.LetrasTheme
import unnamed.NextLesson
import unnamed.PictureInPictureCapable

/**
 * The course lesson destination (lessonFragment: lessonId, courseId, moduleId): the lesson's video
 * above LessonScreen (LessonViewModel and the lesson's comments). The video's end marks it watched
 * and posts the finished status; leaving the page posts where it stopped. The container asks it
 * whether its video plays, to pause it on back and to go on in picture-in-picture.
 */
class LessonFragment : BaseFragment(), PictureInPictureCapable, LessonPlayback {

    /**
     * Each id is read from the arguments on every access. requireArguments throws when there are
     * none, and a missing key reads as 0.
     */
    private val lessonId get() = requireArguments().getInt("lessonId")
    private val courseId get() = requireArguments().getInt("courseId")
    private val moduleId get() = requireArguments().getInt("moduleId")

    /**
     * Both view models are scoped to this fragment and built by the courses' factory that
     * BaseFragment supplies.
     */
    private val viewModel: LessonViewModel by viewModels()
    private val commentViewModel: CommentSectionViewModel by viewModels()

    /** The lesson's video player, made once its video is known. */
    var player: LessonVideoPlayerFacade? = null
        /**
         * Only playLessonVideo's callback sets it, and onDestroyView clears it.
         */
        private set
    /**
     * It is held only until the player is bound: showVideo and onDestroyView clear it.
     */
    private var videoView: LessonVideoPlayerView? = null

    /**
     * The page carries the course and lesson ids as text.
     */
    override fun getPage(): AnalyticsPage = AprendaLessonDestination(courseId.toString(), lessonId.toString())

    override fun onPageView(pageView: AnalyticsPage) {
        viewModel.sendPageEventIfNeeded(true, pageView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including re-creation, and passes the course, module and lesson
        // ids.
        viewModel.saveLastClassOpened(courseId, moduleId, lessonId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both the video view and the Compose screen take the courses' theme, whatever the host's
        // theme is.
        val context = ContextThemeWrapper(inflater.context, R.style.Theme_CursosAcademy)
        val video = LessonVideoPlayerView(context, null).also { videoView = it }
        val screen = ComposeView(context).apply {
            // The composition is disposed with the view tree's lifecycle, so it follows the
            // fragment's view and not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LetrasTheme {
                    // The exercise and study-aid callbacks are tracked through the view model
                    // before they act. Study aids and extra videos open as URLs in another app.
                    LessonScreen(
                        courseId = courseId,
                        moduleId = moduleId,
                        lessonId = lessonId,
                        navigateToSeeReplies = { commentId ->
                            findNavController().navigate(LessonNavigationActions.toLessonSeeReplies(commentId, lessonId))
                        },
                        navigateToExercises = { groupId, title, description, _, _ ->
                            viewModel.trackExercisesEvent(groupId.toString(), lessonId.toString(), courseId.toString())
                            openExercises(groupId, title, description)
                        },
                        onClickStudyAid = { type, url, name ->
                            viewModel.trackStudyAid(courseId.toString(), lessonId.toString(), url, name, type)
                            openUrl(url)
                        },
                        onClickExtraVideo = { url, _ -> openUrl(url) },
                        commentViewModel = commentViewModel,
                        model = viewModel,
                    )
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Pads the layout for the system bars, so the video starts below them.
            fitsSystemWindows = true
            // Integer math gives width × 9 / 16. For example, a screen 1080 px wide gives 1080 × 9
            // = 9720, and 9720 / 16 = 607 px.
            val videoHeight = resources.displayMetrics.widthPixels * 9 / 16
            addView(video, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight))
            // Zero height with weight 1 makes the screen fill all the space left below the video.
            addView(screen, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /**
     * Both listeners are bound to viewLifecycleOwner, so they stop with the view and are set up
     * again if it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The replies page's main comment deleted there: deleted here, as the lesson's own delete does (undo in its snackbar).
        parentFragmentManager.setFragmentResultListener("comment_to_delete_request", viewLifecycleOwner) { _, result ->
            commentViewModel.onEvent(CommentSectionEvent.DeleteRequested(result.getInt("comment_to_delete_id_key")))
        }
        // Collection ends when the view is destroyed, and states without a video are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.videoState.collect { state -> state.video?.let { showVideo(it) } }
        }
    }

    private fun showVideo(video: VideoModel) {
        // A bound player switches only when the URL differs, so re-emitted states with the same
        // video don't restart it.
        val current = player
        if (current != null) {
            if (current.getCurrentVideo().videoUrl != video.videoUrl) current.switchVideo(video, requireContext())
            return
        }
        // Bound once: the player comes with the service.
        val view = videoView ?: return
        // Clearing the view before binding means a second state that arrives before the player is
        // set finds no view and returns, instead of binding twice.
        videoView = null
        playLessonVideo(video, view, viewLifecycleOwner, object : BaseVideoPlayer.VideoPlayerListener {
            // Only play and pause are tracked; progress ticks are ignored.
            override fun onPlay() = viewModel.trackVideoAction(video.videoUrl, courseId.toString(), lessonId.toString(), VideoAction.PLAY)
            override fun onProgress(progress: Long) {}
            override fun onPause() = viewModel.trackVideoAction(video.videoUrl, courseId.toString(), lessonId.toString(), VideoAction.PAUSE)
        }, { onVideoEnded(video) }) { player = it }
    }

    /** The whole video was watched: the lesson's video counts as finished here and on the server. */
    private fun onVideoEnded(video: VideoModel) {
        // Position and length are both the duration here, while onPause posts the player's real
        // position instead.
        val duration = video.videoDurationInSeconds.toInt()
        viewModel.setVideoFinished(true)
        viewModel.postVideoProgress(duration, duration)
    }

    /** The lesson's exercise round (ExerciseActivity); its counts come back to [exercisesLauncher]. */
    private fun openExercises(groupId: Int, title: String, description: String) {
        // Kept because the activity result carries only the counts; the launcher's callback reads
        // the group, title and description back from here.
        openedRound = Triple(groupId, title, description)
        // The teacher avatar can be null, and so can the course language, which is read with
        // arguments?. and is null when the key is absent.
        val intent = IntentHelpers.withFlags(Intent(requireContext(), ExerciseActivity::class.java)).apply {
            putExtra(ExerciseActivity.GROUP_ID, groupId)
            putExtra(ExerciseActivity.COURSE_ID, courseId)
            putExtra(ExerciseActivity.LESSON_ID, lessonId)
            putExtra(ExerciseActivity.SECTION_NAME, title)
            putExtra(ExerciseActivity.SECTION_DESCRIPTION, description)
            putExtra(ExerciseActivity.TEACHER_AVATAR, viewModel.state.value.lessonModel?.teacher?.imageUrl)
            putExtra(ExerciseActivity.COURSE_LANGUAGE, arguments?.getString("courseLanguage"))
        }
        // The launcher was registered when the fragment was constructed, as the Activity Result
        // API requires before the fragment is created.
        exercisesLauncher.launch(intent)
    }

    /** The round done, its result page (ExercisesFinishedFragment) shows the counts; a round left shows nothing. */
    private val exercisesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val counts = result.data?.extras
        // Returns without navigating when no round was recorded.
        val (groupId, title, description) = openedRound ?: return@registerForActivityResult
        // A round that was cancelled, or that returned without extras, leads nowhere.
        if (result.resultCode != Activity.RESULT_OK || counts == null) return@registerForActivityResult
        // Only a NextLesson.Lesson supplies the next lesson's ids; any other result passes null
        // for both.
        val next = viewModel.getNextLesson(moduleId, lessonId) as? NextLesson.Lesson
        // Counts read 0 when their keys are missing from the extras.
        findNavController().navigate(
            LessonNavigationActions.toExercisesFinished(
                next?.lessonId?.toString(), next?.moduleId?.toString(),
                viewModel.state.value.lessonModel?.teacher?.imageUrl, groupId, title, description, courseId, lessonId,
                null, counts.getInt("numberExercises"), counts.getInt("numberCorrect"),
            )
        )
    }

    /**
     * Set by openExercises and read only inside the launcher's callback. That is why it can be
     * declared after the launcher.
     */
    private var openedRound: Triple<Int, String, String>? = null

    private fun openUrl(url: String) {
        // startActivity throws ActivityNotFoundException when no installed app can view the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onPause() {
        super.onPause()
        // Position and duration are posted as whole numbers on every pause, but only once a player
        // exists.
        player?.let { viewModel.postVideoProgress(it.getPosition().toInt(), it.getCurrentVideo().videoDurationInSeconds.toInt()) }
    }

    override fun onDestroyView() {
        // releasePlayer runs before release. Both references are then nulled, so a later showVideo
        // can't reach a released player, and a recreated view gets a fresh videoView from
        // onCreateView.
        super.onDestroyView()
        // Stops the video, as the playback service's session stop does.
        player?.releasePlayer()
        player?.release()
        player = null
        videoView = null
    }

    /**
     * Picture-in-picture is allowed only while the video plays.
     */
    override fun isPictureInPictureAllowed(): Boolean = isPlaying()

    // The controller's playing state.
    override fun isPlaying(): Boolean = player?.isPlaying() == true

    // Through the toggle, as the lesson's own controls pause (the controllers' pauseVideo does nothing).
    override fun pause() {
        // The toggle runs only while the video plays, so calling pause never starts a stopped
        // video.
        if (isPlaying()) player?.loadVideoWithPlayer()
    }
}
