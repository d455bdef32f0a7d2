/*
 * Builds navigation directions to the lesson screen, packing lesson, course and module ids into a
 * bundle under fixed keys.
 */
package com.talmeto.cursosacademy.course.presentation.ui

import android.os.Bundle
import com.talmeto.cursosacademy.R
import androidx.navigation.NavDirections

/**
 * The private constructor leaves create as the only entry point.
 */
class ToLessonDirections private constructor() {
  private data class ToLessonFragment(
    val lessonId: Int,
    val courseId: Int,
    val moduleId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_lessonFragment
    override val arguments: Bundle
      get() {
        // A new bundle is built on each read, so callers never share one instance.
        val bundle = Bundle()
        bundle.putInt("lessonId", lessonId)
        bundle.putInt("courseId", courseId)
        bundle.putInt("moduleId", moduleId)
        return bundle
      }
  }
  companion object {
    fun create(lessonId: Int, courseId: Int, moduleId: Int): NavDirections {
      return ToLessonFragment(lessonId, courseId, moduleId)
    }
  }
}
