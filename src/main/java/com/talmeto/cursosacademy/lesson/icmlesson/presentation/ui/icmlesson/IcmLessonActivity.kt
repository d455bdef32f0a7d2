package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.talmeto.cursosacademy.analytics.param.VideoAction
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import com.talmeto.cursosacademy.lesson.commentsection.presentation.ui.seereplies.SeeRepliesLessonFragment
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmLessonViewModel
import com.talmeto.cursosacademy.lesson.shared.video.BaseVideoPlayer
import com.talmeto.cursosacademy.lesson.shared.video.LessonVideoPlayerFacade
import com.talmeto.cursosacademy.lesson.shared.video.playLessonVideo
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.CommentSectionViewModel
import unnamed.IcmLessonScreen
import unnamed.LetrasTheme

/**
 * A song lesson (its id in the intent): the lesson's video part above IcmLessonScreen (the song,
 * the part, the teacher and the comments), from the song lessons' REST server. The video's end
 * posts the lesson as fully watched; play and pause go to analytics.
 */
@AndroidEntryPoint
class IcmLessonActivity : Hilt_IcmLessonActivity() {

    private val factory by lazy { CoursesViewModelFactory(applicationContext) }
    private val viewModel: IcmLessonViewModel by viewModels { factory }
    private val commentSectionViewModel: CommentSectionViewModel by viewModels { factory }

    /** The lesson's video player, made once its video is known. */
    var player: LessonVideoPlayerFacade? = null
        private set
    private lateinit var videoView: VideoPlayerViewParent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lessonId = intent.getIntExtra(LESSON_ID, -1)
        videoView = VideoPlayerViewParent(this)
        val screen = ComposeView(this).apply {
            setContent {
                LetrasTheme {
                    // A comment's replies: the courses' replies page, over the lesson.
                    IcmLessonScreen(lessonId = lessonId, navigateToSeeReplies = { commentId ->
                        supportFragmentManager.beginTransaction().addToBackStack(null).add(android.R.id.content, SeeRepliesLessonFragment()
                            .apply { arguments = bundleOf("commentId" to commentId, "sectionId" to lessonId) }).commit()
                    }, model = viewModel, commentSectionViewModel = commentSectionViewModel)
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(videoView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.widthPixels * 9 / 16))
            addView(screen, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        lifecycleScope.launch {
            viewModel.videoStateFlow.collect { state -> state.video?.let { showVideo(it) } }
        }
    }

    private fun showVideo(video: VideoModel) {
        if (player != null) return
        player = playLessonVideo(video, this, videoView)?.apply {
            observeEnded().observe(this@IcmLessonActivity) { ended -> if (ended == true) viewModel.postIcmLessonProgress(100f) }
            setPlayerListener(object : BaseVideoPlayer.VideoPlayerListener {
                override fun onPlay() = trackVideoAction(VideoAction.PLAY)
                override fun onProgress(progress: Long) {}
                override fun onPause() = trackVideoAction(VideoAction.PAUSE)
            })
        }
    }

    private fun trackVideoAction(action: VideoAction) {
        viewModel.lessonStateFlow.value.lesson?.let {
            viewModel.trackVideoAction(it.video.videoUrl, it.lessonId.toString(), it.artistName, it.songName, action)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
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
