/*
 * Applies an AprendaPageNavigation to a NavController. The showcase case replaces the controller's
 * graph with one inflated from R.xml.nav_graph whose start is the showcase fragment. The course
 * case navigates to the course fragment with the arguments that ShowcaseRoutes builds.
 */
package com.talmeto.cursosacademy.presenter.opener

import androidx.navigation.NavController
import com.talmeto.cursosacademy.showcase.compose.presentation.ui.ShowcaseRoutes
import unnamed.R

internal object AprendaNavigator {
    fun navigate(
        aprendaPageNavigation: AprendaPageNavigation,
        navController: NavController
    ) {
        when (aprendaPageNavigation) {
            AprendaPageNavigation.ShowcaseNavigation -> {
                navController.apply {
                    val navGraph = navInflater.inflate(R.xml.nav_graph)
                    navGraph.setStartDestination(R.id.showcaseFragment)
                    // Assigning the graph only after setStartDestination makes the controller open
                    // at the showcase fragment.
                    graph = navGraph
                }
            }

            is AprendaPageNavigation.CourseHomeNavigation ->
                navigateToShowcase(navController, aprendaPageNavigation.pageId, aprendaPageNavigation.shouldScroll)
        }

    }


    private fun navigateToShowcase(navController: NavController, courseId: Int, shouldScroll: Boolean) {
        val showcaseRoute = ShowcaseRoutes.createRoute(
            courseId = courseId,
            scrollToLesson = shouldScroll,
        )
        // Only the route's Bundle is used here; the target is R.id.courseFragment itself, not the
        // route's action id.
        navController.navigate(
            R.id.courseFragment,
            showcaseRoute.arguments
        )
    }
}
