/*
 * Hosts the showcase screen as Compose content inside a fragment. onCreateView wraps the inflater
 * context in ShowcaseTheme and builds a full-size ComposeView that renders ShowcaseCourseScreen
 * with the view model and three callbacks. Back presses go to the navigation helper, course picks
 * go to the NavController through a ShowcaseRoutes route, and plan taps start an ACTION_VIEW
 * intent for the subscription URL string. Page analytics pass the AprendaShowcase page to the view
 * model's trackEvent.
 */
package com.talmeto.cursosacademy.showcase.compose.presentation.ui

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talmeto.cursosacademy.showcase.compose.presentation.viewmodels.ShowcaseCourseViewModel
import unnamed.AnalyticsPage
import unnamed.AprendaShowcase
import unnamed.BasePageFragment
import unnamed.LetrasTheme
import unnamed.R
import unnamed.ShowcaseCourseNavigation
import unnamed.ShowcaseCourseScreen

internal class ShowcaseCourseFragment : BasePageFragment() {
    override fun createPageView(): AnalyticsPage {
        return AprendaShowcase()
    }

    override fun bindPageView(pageView: AnalyticsPage) {
        viewModel.trackEvent(pageView)
    }

    /**
     * viewModels is lazy, so the view model is created on first read, from bindPageView or from
     * the composition.
     */
    private val viewModel by viewModels<ShowcaseCourseViewModel>()

    var navigation: ShowcaseCourseNavigation = ShowcaseCourseNavigation(this)
    private fun getShowcaseCourseComposeView(themedContext: ContextThemeWrapper): ComposeView =
        ComposeView(themedContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            fitsSystemWindows = true
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view and not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LetrasTheme {
                    ShowcaseCourseScreen(
                        appBarTitle = stringResource(R.string.showcase_title),
                        appBaNavigationBackpress = {
                            navigateBack()
                        },
                        model = viewModel,
                        navigateToCourseHome = { courseId, scrollToLesson ->
                            navigateToCourse(courseId, scrollToLesson)
                        },
                        navigateToAcademyPlans = {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.academy_subscription_url))))
                        }
                    )
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme applies only to views built from this wrapped context.
        val context = ContextThemeWrapper(inflater.context, R.style.ShowcaseTheme)
        return getShowcaseCourseComposeView(context)
    }

    private fun navigateBack() {
        navigation.back()
    }

    private fun navigateToCourse(courseId: Int, scrollToLesson: Boolean) {
        val route = ShowcaseRoutes.createRoute(
            courseId = courseId,
            scrollToLesson = scrollToLesson
        )
        // navigate(route) uses the route's toCourseFragment action id and its Bundle, whereas
        // AprendaNavigator targets the courseFragment destination directly.
        findNavController().navigate(route)
    }
}
