/*
 * The two navigation targets. The showcase object leaves page id and scroll as null, and the
 * course variant makes both non-null.
 */
package com.talmeto.cursosacademy.presenter.opener

sealed class AprendaPageNavigation(open val pageId: Int?, open val shouldScroll: Boolean?) {
    object ShowcaseNavigation : AprendaPageNavigation(null, null)
    class CourseHomeNavigation(
        override val pageId: Int,
        override val shouldScroll: Boolean
    ) : AprendaPageNavigation(pageId, shouldScroll)
}
