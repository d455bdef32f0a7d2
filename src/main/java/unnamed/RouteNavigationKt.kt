package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.talmeto.onboard.academy.presenter.viewmodels.ProficiencyFormViewModel

@Composable
fun AcademyRouteNavigation(
    navController: NavHostController,
    currentStep: AcademyStep,
    isLocked: Boolean,
    goToNextStep: () -> Unit,
    closeOnboard: (Boolean) -> Unit,
    backToPreviousStep: () -> Unit,
    callLogin: (Boolean) -> Unit
) {
    // The graph starts at whichever step the caller is on, so the onboarding can resume at the
    // proficiency form or login.
    NavHost(
        navController = navController,
        startDestination = currentStep.route
    ) {
        composable(
            route = AcademyStep.Pager.route
        ) {
            CosmosTheme {
                PagerScreen(
                    goToNextStep = goToNextStep,
                    backToPreviousStep = backToPreviousStep,
                    onDismiss = { closeOnboard(true) }
                )
            }
        }

        composable(
            route = AcademyStep.Proficiency.route
        ) {
            // hiltViewModel() here is scoped to this destination's back stack entry, so form state
            // lasts while the entry stays on the back stack.
            val proficiencyFormViewModel: ProficiencyFormViewModel = hiltViewModel()

            CosmosTheme {
                ProficiencyForm(
                    items = proficiencyFormViewModel.getFormItems(),
                    buttonState = proficiencyFormViewModel.buttonState.value,
                    enabled = !isLocked,
                    onFormChanged = proficiencyFormViewModel::onFormChanged,
                    onSelectionChanged = {
                        proficiencyFormViewModel.updateSelections(
                            isAnyTapped = isLocked,
                            newSelectedItems = it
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
            route = AcademyStep.Login.route
        ) {
            CosmosTheme {
                // The background keeps the screen painted in the theme colour while login is
                // started.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CosmosTheme.colors.background)
                ) {
                    // Keyed on Unit, so callLogin(true) runs once when this destination enters
                    // composition, not on recomposition.
                    LaunchedEffect(Unit) { callLogin(true) }
                }
            }
        }
    }
}
