package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.analytics.param.VideoAction
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import com.talmeto.cursosacademy.lesson.courselesson.presentation.ui.LessonNavigationActions
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmLessonViewModel
import com.talmeto.cursosacademy.lesson.shared.video.BaseVideoPlayer
import com.talmeto.cursosacademy.lesson.shared.video.LessonVideoPlayerFacade
import com.talmeto.cursosacademy.lesson.shared.video.playLessonVideo
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.cursosacademy.lesson.shared.video.customviews.LessonVideoPlayerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.CommentSectionEvent
import unnamed.CommentSectionViewModel
import unnamed.IcmLessonScreen
import unnamed.LetrasTheme

/**
 * A song lesson (its id in the intent): the lesson's video part above IcmLessonScreen (the song,
 * the part, the teacher and the comments), from the song lessons' REST server. The video's end
 * posts the lesson as fully watched, leaving it midway the part watched; play and pause go to analytics.
 */
@AndroidEntryPoint
class IcmLessonActivity : Hilt_IcmLessonActivity() {

    private val factory by lazy { CoursesViewModelFactory(applicationContext) }
    private val viewModel: IcmLessonViewModel by viewModels { factory }
    private val commentSectionViewModel: CommentSectionViewModel by viewModels { factory }

    /** The lesson's video player, made once its video is known. */
    var player: LessonVideoPlayerFacade? = null
        private set
    private lateinit var videoView: LessonVideoPlayerView

    /** The courses' graph over the lesson, started at the song lesson: its comments' replies page (SeeRepliesLessonFragment). */
    private val navHost get() = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lessonId = intent.getIntExtra(LESSON_ID, -1)
        videoView = LessonVideoPlayerView(this, null)
        val screen = ComposeView(this).apply {
            setContent {
                LetrasTheme {
                    IcmLessonScreen(lessonId = lessonId, navigateToSeeReplies = { commentId ->
                        navHost.navController.navigate(LessonNavigationActions.toLessonSeeReplies(commentId, lessonId))
                    }, model = viewModel, commentSectionViewModel = commentSectionViewModel)
                }
            }
        }
        val lesson = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(videoView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.widthPixels * 9 / 16))
            addView(screen, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(lesson)
        if (savedInstanceState == null) NavHostFragment().let { supportFragmentManager.beginTransaction().add(android.R.id.content, it).setPrimaryNavigationFragment(it).commitNow() }
        navHost.navController.graph = navHost.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.icmLessonFragment) }
        // The replies page takes the lesson's place, as in the courses' graph.
        navHost.navController.addOnDestinationChangedListener { _, destination, _ -> lesson.isVisible = destination.id == R.id.icmLessonFragment }
        // The replies page's main comment deleted there: deleted here, as the lesson's own delete does (undo in its snackbar).
        navHost.childFragmentManager.setFragmentResultListener("comment_to_delete_request", this) { _, result ->
            commentSectionViewModel.onEvent(CommentSectionEvent.DeleteRequested(result.getInt("comment_to_delete_id_key")))
        }
        lifecycleScope.launch {
            viewModel.videoStateFlow.collect { state -> state.video?.let { showVideo(it) } }
        }
    }

    private fun showVideo(video: VideoModel) {
        if (bound) return
        bound = true
        playLessonVideo(video, videoView, this, object : BaseVideoPlayer.VideoPlayerListener {
            override fun onPlay() = trackVideoAction(VideoAction.PLAY)
            override fun onProgress(progress: Long) {}
            override fun onPause() = trackVideoAction(VideoAction.PAUSE)
        }, { ended = true; viewModel.postIcmLessonProgress(100f) }) { player = it }
    }

    /** The player is asked for once; the video was seen to its end. */
    private var bound = false
    private var ended = false

    override fun onPause() {
        super.onPause()
        // Leaving midway keeps where it stopped; a lesson seen to its end, now or before, stays finished.
        if (!ended && viewModel.lessonStateFlow.value.lesson?.percentageWatched != 100f) player?.let { viewModel.postIcmLessonProgress(it.getProgress() * 100) }
    }

    private fun trackVideoAction(action: VideoAction) {
        viewModel.lessonStateFlow.value.lesson?.let {
            viewModel.trackVideoAction(it.video.videoUrl, it.lessonId.toString(), it.artistName, it.songName, action)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the video, as the playback service's session stop does.
        player?.releasePlayer()
        player?.release()
        player = null
    }

    companion object {
        private const val LESSON_ID = "ik_icm_lesson_id"

        fun newIntent(lessonId: Int, context: Context): Intent =
            Intent(context, IcmLessonActivity::class.java).putExtra(LESSON_ID, lessonId)

        fun intentFor(lessonId: Int, context: Context): Intent = newIntent(lessonId, context)
    }
}
