/*
 * Turns an optional Intent into an AprendaPageNavigation. It reads the page id extra, maps it to
 * NavigationPageEnum, and for the course page also reads the course extras. A missing intent, a
 * missing page id or a missing course id gives null, while a page id with no matching enum value
 * throws. The extra keys are private constants in the companion.
 */
package com.talmeto.cursosacademy.presenter.opener

import android.content.Intent

class AprendaNavigationPicker {
    fun fromIntent(intent: Intent?): AprendaPageNavigation? {
        intent ?: return null
        val pageId = intent.getIntExtra(PAGE_BUNDLE_KEY, -1)
        // -1 is the getIntExtra default, so an intent without a page extra returns null instead of
        // failing.
        if (pageId == -1) {
            return null
        }
        // An id that is present but unknown, for example 5, throws IllegalStateException rather
        // than returning null.
        val navigationPageEnum = NavigationPageEnum.findById(pageId) ?: throw IllegalStateException()
        return toNavigation(navigationPageEnum, intent)
    }

    fun toNavigation(page: NavigationPageEnum, intent: Intent): AprendaPageNavigation? {
        return when (page) {
            NavigationPageEnum.ICM_SHOWCASE -> AprendaPageNavigation.ShowcaseNavigation
            NavigationPageEnum.COURSE_HOME -> {
                val courseId = intent.getIntExtra(COURSE_ID_BUNDLE_KEY, -1)
                val shouldScroll = intent.getBooleanExtra(COURSE_SHOULD_SCROLL_BUNDLE_KEY, false)

                // Only the course id is required; a missing scroll extra falls back to false.
                if (courseId == -1) {
                    return null
                }

                return AprendaPageNavigation.CourseHomeNavigation(
                    courseId,
                    shouldScroll
                )
            }
        }

    }

    enum class NavigationPageEnum(val id: Int) {
        COURSE_HOME(0),
        ICM_SHOWCASE(1);

        companion object {
            /**
             * Looks through both values by id: 0 gives COURSE_HOME, 1 gives ICM_SHOWCASE, and any
             * other id gives null.
             */
            fun findById(id: Int): NavigationPageEnum? {
                return values().find { it.id == id }
            }
        }
    }

    companion object {
        private const val PAGE_BUNDLE_KEY = "page_bundle_key"
        private const val COURSE_ID_BUNDLE_KEY = "course_id_bundle_key"
        private const val COURSE_SHOULD_SCROLL_BUNDLE_KEY = "course_should_scroll_bundle_key"
    }
}
