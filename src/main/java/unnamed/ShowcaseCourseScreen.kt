/*
 * Renders the showcase course page inside a Scaffold, with the top bar's elevation driven by the
 * list's scroll state. The view model's pageState chooses which full-screen indicator or content
 * block is shown, and the reload indicators call model::reload. Course clicks go to the view model
 * as TriggerAprendaEvent. The one-shot effects it emits on navigationEvents are collected by
 * ShowcasePageEvent and become navigation callbacks or snackbars.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.showcase.compose.presentation.viewmodels.ShowcaseCourseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
internal fun ShowcaseCourseScreen(
    appBarTitle: String,
    appBaNavigationBackpress: () -> Unit,
    model: ShowcaseCourseViewModel = viewModel(),
    navigateToCourseHome: (Int, Boolean) -> Unit,
    navigateToAcademyPlans: () -> Unit,
) {
    val uiState = model.state
    // Remembered here so one list state drives both the top bar elevation and the page's lazy
    // list, and survives recomposition.
    val listState = rememberLazyListState()
    Scaffold(
        topBar = {
            ShowcaseTopAppBar(
                pageTitle = appBarTitle,
                backPressButtonAction = appBaNavigationBackpress,
                elevation = topAppBarElevation(listState)
            )
        }
    ) {
        when (uiState.pageState) {
            NavigationEvent.SuccessEvent -> {
                LoadingIndicator(
                    modifier = Modifier.fillMaxSize()
                )
            }
            NavigationEvent.FailureEvent -> {
                CosmosNoConnectionIndicator(
                    modifier = Modifier.fillMaxSize(),
                    onReload = model::reload
                )
            }
            NavigationEvent.EmptyEvent -> {
                CosmosServerErrorIndicator(
                    modifier = Modifier.fillMaxSize(),
                    onReload = model::reload
                )
            }
            NavigationEvent.LoadingEvent -> {
                ShowcasePageEvent(
                    aprendaEvent = model.navigationEvents,
                    navigateToAcademyPlans = navigateToAcademyPlans,
                    navigateToCourseHome = navigateToCourseHome
                )
                Spacer(modifier = Modifier.height(height = Dimens.spacerHeight))
                // Clicks do not navigate directly; the view model decides, and its answer returns
                // as a ShowcaseEffect collected by ShowcasePageEvent.
                ShowcaseCoursePageComponent(
                    navigateToCourseHome = { courseId -> model.onEvent(ShowcaseCourseEvent.TriggerAprendaEvent(courseId)) },
                    lazyState = listState,
                    model = model,
                )
            }
            else -> {}
        }
    }
}

/**
 * Turns each collected effect into a navigation callback or a long snackbar while this composable
 * stays in composition; any other effect is ignored.
 */
@Composable
fun ShowcasePageEvent(
    aprendaEvent: Flow<ShowcaseEffect>,
    navigateToCourseHome: (Int, Boolean) -> Unit,
    navigateToAcademyPlans: () -> Unit,
) {
    // Read during composition because a CompositionLocal cannot be read inside the coroutine; the
    // captured view anchors the snackbars.
    val view = LocalView.current
    // Keyed on Unit, so collection starts once and is not restarted on recomposition, even if a
    // different flow or different lambdas are passed later.
    LaunchedEffect(key1 = Unit) {
        // launchIn(this) runs collection in the effect's scope, so it is cancelled when the
        // composable leaves composition.
        aprendaEvent.onEach { event ->
            when (event) {
                is ShowcaseEffect.NavigateToCourse -> {
                    navigateToCourseHome(event.courseId, event.scrollToLesson)
                }

                ShowcaseEffect.CannotNavigateNoSubscription -> {
                    navigateToAcademyPlans()
                }

                ShowcaseEffect.SubscriptionFailure -> {
                    CosmosSnackbar.make(
                        view = view,
                        resId = R.string.showcase_retry_error,
                        duration = CosmosSnackbar.Duration.LONG,
                    ).show()
                }

                // Both effects share the generic message, while SubscriptionFailure above shows
                // the retry text.
                ShowcaseEffect.CannotNavigate, ShowcaseEffect.SubscriptionUnavailable -> {
                    CosmosSnackbar.make(
                        view = view,
                        resId = R.string.showcase_generic_error,
                        duration = CosmosSnackbar.Duration.LONG,
                    ).show()
                }

                else -> {}
            }
        }.launchIn(this)
    }
}
