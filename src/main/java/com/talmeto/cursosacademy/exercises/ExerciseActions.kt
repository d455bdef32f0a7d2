/*
 * Builds the navigation requests that leave the exercise flow, either to a lesson or to a course's
 * home. The companion's factory methods construct the two NavDirections types. Each type reports a
 * fixed action resource as its actionId and packs its own fields into a Bundle whose keys the
 * receiving destination reads. equals and hashCode cover every field, so two requests with the
 * same arguments compare equal.
 */
package com.talmeto.cursosacademy.exercises

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talmeto.cursosacademy.R

class ExerciseActions {

    companion object {
        /**
         * Named arguments keep the three Int values from being swapped.
         */
        fun createLesson(lessonId: Int, courseId: Int, moduleId: Int) =
            ToLessonAction(
                lessonId = lessonId,
                courseId = courseId,
                moduleId = moduleId
            )

        /**
         * Each default matches the constructor's, so a caller can pass only courseId and get no
         * language, no slug and no scroll to a lesson.
         */
        fun createCourseHome(
            courseId: Int = -1,
            courseLanguage: String? = null,
            courseSlug: String? = null,
            scrollToLesson: Boolean = false
        ) = ToCourseHomeAction(courseId, courseLanguage, courseSlug, scrollToLesson)
    }

    class ToLessonAction(val lessonId: Int, val courseId: Int, val moduleId: Int) : NavDirections {
        val destinationId: Int = R.id.action_to_lesson
        override val actionId get() = destinationId

        /**
         * A fresh Bundle is built on every read, so changes to a returned Bundle do not reach this
         * action or later reads.
         */
        override val arguments: Bundle
            get() = Bundle().also { outState ->
                outState.putInt("lessonId", this.lessonId)
                outState.putInt("courseId", this.courseId)
                outState.putInt("moduleId", this.moduleId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToLessonAction) return false
            if (lessonId != other.lessonId) return false
            if (courseId != other.courseId) return false
            if (moduleId != other.moduleId) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: lessonId 1, courseId 2 and moduleId 3 give (1 × 31 + 2) × 31 + 3 = 1026.
            var result = lessonId.hashCode()
            result = 31 * result + courseId.hashCode()
            result = 31 * result + moduleId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ToLessonFragment(lessonId=$lessonId, courseId=$courseId, moduleId=$moduleId)"
        }
    }

    class ToCourseHomeAction(
        val courseId: Int = -1,
        val courseLanguage: String? = null,
        val courseSlug: String? = null,
        val scrollToLesson: Boolean = false
    ) : NavDirections {
        val destinationId: Int = R.id.action_to_course_home
        override val actionId get() = destinationId

        override val arguments: Bundle
            get() = Bundle().also { outState ->
                outState.putInt("courseId", courseId)
                // A null language or slug is stored under its key as a null String rather than
                // left out.
                outState.putString("courseLanguage", courseLanguage)
                outState.putString("courseSlug", courseSlug)
                outState.putBoolean("scrollToLesson", scrollToLesson)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCourseHomeAction) return false
            if (courseId != other.courseId) return false
            if (courseLanguage != other.courseLanguage) return false
            if (courseSlug != other.courseSlug) return false
            if (scrollToLesson != other.scrollToLesson) return false
            return true
        }

        override fun hashCode(): Int {
            var result = courseId.hashCode()
            // A null string contributes 0 and the Boolean contributes 1 or 0, covering the same
            // four fields that equals compares.
            result = 31 * result + (courseLanguage?.hashCode() ?: 0)
            result = 31 * result + (courseSlug?.hashCode() ?: 0)
            result = 31 * result + (if (scrollToLesson) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ToCourseHomeFragment(courseId=$courseId, courseLanguage=$courseLanguage, courseSlug=$courseSlug, scrollToLesson=$scrollToLesson)"
        }
    }
}
