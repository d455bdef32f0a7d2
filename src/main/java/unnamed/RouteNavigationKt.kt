/*
 * Builds the onboarding navigation graph with three routes, starting at the route of the current
 * step, and connects each screen's events to the caller's callbacks. The start route shows a
 * pager, the optional route shows a proficiency form backed by a view model, and the login route
 * shows only a background while it asks the caller to log in.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.talmeto.onboard.academy.dependencyinjection.AcademyOnboardViewModelFactory
import com.talmeto.onboard.academy.presenter.viewmodels.ProficiencyFormViewModel

@Composable
fun AcademyRouteNavigation(
    navController: NavHostController,
    currentStep: OnboardStep,
    isLocked: Boolean,
    goToNextStep: () -> Unit,
    closeOnboard: (Boolean) -> Unit,
    backToPreviousStep: () -> Unit,
    callLogin: (Boolean) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = currentStep.route
    ) {
        composable(
            route = OnboardStep.Start.route
        ) {
            CosmosTheme {
                // Skipping here closes the onboarding with true, while dismissing the proficiency
                // form closes it with false.
                PagerScreen(
                    goToNextStep = goToNextStep,
                    backToPreviousStep = backToPreviousStep,
                    onClickSkip = { closeOnboard(true) }
                )
            }
        }

        composable(
            route = OnboardStep.Optional.route
        ) {
            // Inside a NavHost destination, viewModel() scopes the instance to this route's back
            // stack entry, so it is kept across recompositions; the factory gets the application
            // context, not the activity.
            val proficiencyFormViewModel: ProficiencyFormViewModel =
                viewModel(factory = AcademyOnboardViewModelFactory(LocalContext.current.applicationContext))

            CosmosTheme {
                // isLocked both disables the form and is passed as submitAfterSave on each
                // selection change, and cancelling asks for login with false.
                ProficiencyForm(
                    items = proficiencyFormViewModel.items,
                    buttonState = proficiencyFormViewModel.buttonState.value,
                    enabled = !isLocked,
                    onFormChanged = proficiencyFormViewModel::updateItem,
                    onSelectionChanged = {
                        proficiencyFormViewModel.saveAndSubmitProficiencyForm(
                            submitAfterSave = isLocked,
                            data = it
                        )
                    },
                    onCancel = {
                        callLogin(false)
                    },
                    onDismiss = { closeOnboard(false) },
                    onNext = goToNextStep
                )
            }
        }

        composable(
            route = OnboardStep.Login.route
        ) {
            CosmosTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CosmosTheme.colors.background)
                ) {
                    // Keyed on Unit, the effect calls callLogin(true) once when this destination
                    // enters composition, not on every recomposition.
                    LaunchedEffect(Unit) { callLogin(true) }
                }
            }
        }
    }
}
