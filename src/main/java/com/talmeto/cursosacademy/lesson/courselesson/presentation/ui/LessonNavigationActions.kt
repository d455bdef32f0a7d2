/*
 * Builds NavDirections for three destinations: the course page, the exercises-finished page and a
 * comment's replies. Each companion factory passes its arguments unchanged into a matching data
 * class. That class reports a fixed action id from CoursesIds and packs its fields into a Bundle
 * whenever arguments is read. Bundle keys equal the property names, so the receiving destination
 * must read exactly those keys.
 */
package com.talmeto.cursosacademy.lesson.courselesson.presentation.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.CoursesIds

// Navigation directions leading away from the lesson screen.
class LessonNavigationActions {
    /**
     * The factories return the NavDirections interface, so callers only rely on actionId and
     * arguments, not on the concrete classes.
     */
    companion object {
        /**
         * These defaults match ToCourseFragment's, so toCourse() with no arguments yields courseId
         * -1, null language and slug, and scrollToLesson false.
         */
        fun toCourse(
            courseId: Int = -1,
            courseLanguage: String? = null,
            courseSlug: String? = null,
            scrollToLesson: Boolean = false
        ): NavDirections {
            return ToCourseFragment(courseId, courseLanguage, courseSlug, scrollToLesson)
        }

        /**
         * Arguments are forwarded by position, so their order must match the ToExercisesFinished
         * constructor. Adjacent Int or String? parameters in the wrong order would still compile
         * and silently swap values.
         */
        fun toExercisesFinished(
            nextSectionId: String?,
            nextModuleId: String?,
            teacherAvatar: String?,
            groupId: Int,
            sectionName: String,
            sectionDescription: String,
            courseId: Int,
            lessonId: Int,
            ebookUrl: String?,
            numberExercises: Int,
            numberCorrect: Int
        ): NavDirections {
            return ToExercisesFinished(
                nextSectionId,
                nextModuleId,
                teacherAvatar,
                groupId,
                sectionName,
                sectionDescription,
                courseId,
                lessonId,
                ebookUrl,
                numberExercises,
                numberCorrect
            )
        }

        /**
         * Only the comment and section ids travel to the replies destination.
         */
        fun toLessonSeeReplies(commentId: Int, sectionId: Int): NavDirections {
            return ToLessonSeeReplies(commentId, sectionId)
        }
    }

    data class ToCourseFragment(
        val courseId: Int = -1,
        val courseLanguage: String? = null,
        val courseSlug: String? = null,
        val scrollToLesson: Boolean = false
    ) : NavDirections {
        /**
         * Each action carries a fixed id from CoursesIds; actionId returns it unchanged.
         */
        private val id = CoursesIds.actionToCourseFragment

        override val actionId: Int get() = id

        /**
         * A new Bundle is built on every read. this@ToCourseFragment is needed because inside
         * apply the receiver is the Bundle. Null language or slug is stored as a null value under
         * its key rather than left out.
         */
        override val arguments get() =
            Bundle().apply {
                putInt("courseId", this@ToCourseFragment.courseId)
                putString("courseLanguage", this@ToCourseFragment.courseLanguage)
                putString("courseSlug", this@ToCourseFragment.courseSlug)
                putBoolean("scrollToLesson", this@ToCourseFragment.scrollToLesson)
            }
    }

    data class ToExercisesFinished(
        val nextSectionId: String?,
        val nextModuleId: String?,
        val teacherAvatar: String?,
        val groupId: Int,
        val sectionName: String,
        val sectionDescription: String,
        val courseId: Int,
        val lessonId: Int,
        val ebookUrl: String?,
        val numberExercises: Int,
        val numberCorrect: Int
    ) : NavDirections {
        private val id = CoursesIds.actionToExercisesFinished

        override val actionId: Int get() = id

        /**
         * The nullable next ids, avatar and ebook URL go in as possibly-null strings, so the
         * receiver must accept null under those keys. The two exercise counts go in as plain Ints.
         */
        override val arguments get() =
            Bundle().apply {
                putString("nextSectionId", this@ToExercisesFinished.nextSectionId)
                putString("nextModuleId", this@ToExercisesFinished.nextModuleId)
                putString("teacherAvatar", this@ToExercisesFinished.teacherAvatar)
                putInt("groupId", this@ToExercisesFinished.groupId)
                putString("sectionName", this@ToExercisesFinished.sectionName)
                putString("sectionDescription", this@ToExercisesFinished.sectionDescription)
                putInt("courseId", this@ToExercisesFinished.courseId)
                putInt("lessonId", this@ToExercisesFinished.lessonId)
                putString("ebookUrl", this@ToExercisesFinished.ebookUrl)
                putInt("numberExercises", this@ToExercisesFinished.numberExercises)
                putInt("numberCorrect", this@ToExercisesFinished.numberCorrect)
            }
    }

    data class ToLessonSeeReplies(
        val commentId: Int,
        val sectionId: Int,
    ) : NavDirections {
        private val id = CoursesIds.actionToLessonSeeReplies

        override val actionId: Int get() = id

        /**
         * Both ids are written with putInt, so the destination must read them back as Int.
         */
        override val arguments get() =
            Bundle().apply {
                putInt("commentId", this@ToLessonSeeReplies.commentId)
                putInt("sectionId", this@ToLessonSeeReplies.sectionId)
            }
    }
}
