/*
 * Drives a fixed five-step onboarding sequence. It keeps the current step in a StateFlow and emits
 * each move on backFlow so the screen can navigate. Forward and back moves derive the target index
 * from the current step's position in steps, and they skip the login step while loggedInState is
 * true. Moving past the last step stores a finished flag and then emits on closeFlow. setLoggedIn
 * should be called before moving, because the skip reads the state at the time of each move.
 */
package com.talmeto.onboard.letras.presenter.viewmodels

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.Route.GenresRoute
import unnamed.Route.LoginLetrasRoute
import unnamed.Route.OfferRoute
import unnamed.OnboardLetrasFlagUseCase
import unnamed.OnboardRequest
import unnamed.Route.PreferencesRoute
import unnamed.Route
import unnamed.Route.VideoRoute

open class LetrasOnboardViewModel(
    private val requestSubscriptionActivityIntent: OnboardRequest,
    private val saveFinishOnboardUseCase: OnboardLetrasFlagUseCase
) : ViewModel() {

    /**
     * The list order is the navigation order, and every index below is a position in this list,
     * which is never modified.
     */
    private val steps: List<Route> = listOf(
        VideoRoute,
        GenresRoute,
        PreferencesRoute,
        LoginLetrasRoute,
        OfferRoute
    )

    private val loggedInState = mutableStateOf(false)
    val loggedInFlow: State<Boolean> = loggedInState

    private val closeRequests = MutableSharedFlow<Unit>()
    private val stepBackRequests = MutableSharedFlow<Route>()

    // A flow, not Compose state: the screen reads it once for the NavHost's start, and backFlow
    // navigates to each later step (a start that followed it would open each step twice).
    private val currentStepState = MutableStateFlow(steps.first())
    val currentStepFlow: StateFlow<Route> = currentStepState

    /**
     * Each access creates a new read-only view over the same underlying flow.
     */
    val closeFlow get() = closeRequests.asSharedFlow()
    val backFlow get() = stepBackRequests.asSharedFlow()
    private var currentIndex = 0

    private fun closeOnboard() {
        viewModelScope.launch {
            // The finished flag is set before closeRequests emits, so it is stored by the time
            // observers close the screen.
            saveFinishOnboardUseCase.setOnboardLetras(true)
            closeRequests.emit(Unit)
        }
    }

    /**
     * Example while logged in: from Preferences (2), index 3 is Login and hidden, so 4 (Offer) is
     * returned. From Offer, 5 is returned unchanged, which goToNextStep treats as the end. Only
     * one step is ever skipped, since only Login can be hidden.
     */
    private fun getNextIndex(): Int {
        val currentIndex = getCurrentIndex()
        val nextIndex = currentIndex + 1

        if (nextIndex >= steps.size) {
            return nextIndex
        }

        val step = steps[nextIndex]
        val isUserLoggedIn = loggedInFlow.value
        return if (isSubscriptionStepHidden(step, isUserLoggedIn)) {
            nextIndex + 1
        } else {
            nextIndex
        }
    }

    /**
     * This mirrors getNextIndex. While logged in, from Offer (4) it gets index 3, which is Login,
     * so it returns 2 (Preferences). From Video (0) it returns -1, which backToPreviousStep
     * ignores.
     */
    fun getPreviousIndex(): Int {
        val currentIndex = getCurrentIndex()
        val nextIndex = currentIndex - 1

        if (nextIndex < 0) {
            return nextIndex
        }

        val step = steps[nextIndex]
        val isUserLoggedIn = loggedInFlow.value
        return if (isSubscriptionStepHidden(step, isUserLoggedIn)) {
            nextIndex - 1
        } else {
            nextIndex
        }
    }

    fun setLoggedIn(isUserLoggedIn: Boolean) {
        if (isUserLoggedIn) {
            // Removes from a copy only; steps itself stays unchanged
            steps
                .toMutableList()
                .remove(LoginLetrasRoute)
        }
        // Only this value affects step skipping.
        loggedInState.value = isUserLoggedIn
    }

    fun goToNextStep() {
        viewModelScope.launch {
            val nextIndex = getNextIndex()
            // Any index past the last step ends the onboarding instead of navigating.
            if (nextIndex > steps.lastIndex) {
                closeOnboard()
            } else {
                // The step is updated before the emit, so getCurrentIndex already reflects the new
                // step when observers react.
                currentStepState.value = steps[nextIndex]
                currentIndex = nextIndex
                stepBackRequests.emit(currentStepState.value)
            }
        }
    }

    private fun isSubscriptionStepHidden(step: Route, isUserLoggedIn: Boolean) =
        isUserLoggedIn && step == LoginLetrasRoute

    /**
     * Unlike goToNextStep, the step changes at once and only the emission is launched. At the
     * first step, nothing happens.
     */
    fun backToPreviousStep() {
        val nextIndex = getPreviousIndex()
        if (nextIndex >= 0) {
            currentStepState.value = steps[nextIndex]
            currentIndex = nextIndex
            viewModelScope.launch {
                stepBackRequests.emit(currentStepState.value)
            }
        }
    }

    /**
     * This relies on each route appearing once in steps, since indexOf returns the first match or
     * -1.
     */
    fun getCurrentIndex() = steps.indexOf(currentStepState.value)

    /**
     * Building the intent is left entirely to the injected OnboardRequest.
     */
    fun getSubscriptionIntent(context: Context): Intent =
        requestSubscriptionActivityIntent.getPremiumIntent(context)
}
