package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmLessonViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CommentSectionViewModel
import unnamed.IcmLessonScreen
import unnamed.LetrasTheme

/**
 * A song lesson (its id in the intent): the lesson's song, its video part and teacher, and its
 * comments, from the song lessons' REST server.
 */
@AndroidEntryPoint
class IcmLessonActivity : Hilt_IcmLessonActivity() {

    private val factory by lazy { CoursesViewModelFactory(applicationContext) }
    private val viewModel: IcmLessonViewModel by viewModels { factory }
    private val commentSectionViewModel: CommentSectionViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lessonId = intent.getIntExtra(LESSON_ID, -1)
        setContent {
            LetrasTheme {
                // Replies are shown by the courses' replies page, which this activity does not host.
                IcmLessonScreen(lessonId = lessonId, navigateToSeeReplies = {}, model = viewModel, commentSectionViewModel = commentSectionViewModel)
            }
        }
    }

    companion object {
        private const val LESSON_ID = "ik_icm_lesson_id"

        fun newIntent(lessonId: Int, context: Context): Intent =
            Intent(context, IcmLessonActivity::class.java).putExtra(LESSON_ID, lessonId)

        fun intentFor(lessonId: Int, context: Context): Intent = newIntent(lessonId, context)
    }
}
