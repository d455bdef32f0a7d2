package com.talmeto.cursosacademy.showcase.compose.presentation.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.R

class ShowcaseRoutes {
    companion object {
        /**
         * Creates route to view course
         *
         * @param courseId of the course, or -1 if it is unknown
         * @param courseLanguage language of the course, if it is known
         * @param courseSlug slug of the course, if it is known
         * @param scrollToLesson whether it should scroll to a lesson
         */
        fun createRoute(
            courseId: Int = -1,
            courseLanguage: String? = null,
            courseSlug: String? = null,
            scrollToLesson: Boolean = false
        ): NavDirections = ToCourseFragment(
            courseId = courseId,
            courseLanguage = courseLanguage,
            courseSlug = courseSlug,
            scrollToLesson = scrollToLesson
        )
    }

    /**
     * Defaults match createRoute, so an unset courseId is -1 and the other fields are null or
     * false.
     */
    data class ToCourseFragment(
        val courseId: Int = -1,
        val courseLanguage: String? = null,
        val courseSlug: String? = null,
        val scrollToLesson: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.toCourseFragment

        /**
         * A new Bundle is built on every read. Null language or slug values are stored as null
         * entries, not left out.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // These keys must match the argument names the course destination reads.
                    putInt("courseId", courseId)
                    putString("courseLanguage", courseLanguage)
                    putString("courseSlug", courseSlug)
                    putBoolean("scrollToLesson", scrollToLesson)
                }
            }
    }
}
