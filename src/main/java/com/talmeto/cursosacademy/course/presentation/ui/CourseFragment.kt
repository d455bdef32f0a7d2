/*
 * Hosts the course screen as Compose UI inside a fragment, keyed by the course id from the
 * navigation arguments. On every resume it asks the view model to fetch that course. The screen's
 * back callback pops the navigation stack, and its lesson callback builds lesson directions.
 * Analytics page views use the course id and are tracked through the view model.
 */
package com.talmeto.cursosacademy.course.presentation.ui

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.core.BaseFragment
import com.talmeto.cursosacademy.course.presentation.viewmodels.CourseViewModel
import unnamed.AnalyticsPage
import unnamed.AprendaCourseDestination
import unnamed.CourseEvent
import unnamed.CourseFragmentArgs
import unnamed.CourseScreen
import unnamed.LetrasTheme

class CourseFragment : BaseFragment() {
  private val navArgs: CourseFragmentArgs by navArgs()

  private val viewModel: CourseViewModel by viewModels()

  override fun onResume() {
    super.onResume()
    // Fetching here repeats the load each time the fragment returns to the foreground, not only on
    // first creation.
    viewModel.onCourseEvent(CourseEvent.FetchCourse(navArgs.courseId))
  }

  /**
   * The course id is passed as a string, so id 42 becomes "42".
   */
  override fun getPage(): AnalyticsPage = AprendaCourseDestination(navArgs.courseId.toString())
  override fun onPageView(pageView: AnalyticsPage) {
    viewModel.trackEvent(pageView)
  }

  private fun navigateToLesson(lessonId: Int, moduleId: Int) {
    // The course id comes from this fragment's own arguments, so the lesson gets the course being
    // shown.
    val directions = ToLessonDirections.create(lessonId, navArgs.courseId, moduleId)
    findNavController().navigate(directions)
  }

  /**
   * The theme wrapper gives the Compose view the app theme whatever the host context uses.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    ComposeView(ContextThemeWrapper(inflater.context, R.style.Theme_CursosAcademy)).apply {
      layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      fitsSystemWindows = true
      // Ties disposal to the view's lifecycle, so the composition is torn down with the view and
      // rebuilt on the next onCreateView.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        LetrasTheme {
          // The first callback goes back one destination; the second opens the given lesson and
          // module.
          CourseScreen(navArgs.courseId, {
            findNavController().navigateUp()
          }, { lessonId, moduleId ->
            navigateToLesson(lessonId, moduleId)
          })
        }
      }
    }
}
