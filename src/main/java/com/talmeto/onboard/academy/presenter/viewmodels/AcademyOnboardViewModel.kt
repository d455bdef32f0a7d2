/*
 * Drives a three-step academy onboarding for a Compose screen, in the order Start, Optional,
 * Login. Each navigation call derives a target index into the fixed steps list and skips Login
 * while the user is logged in. It then publishes the new step both as Compose state and as a
 * one-off step event. Running past the last step, or calling closeOnboard directly, saves the
 * finished flag through the finisher and then emits a close event. The skip check reads the login
 * flag at the moment of each move, so setLoggedIn affects only later moves.
 */
package com.talmeto.onboard.academy.presenter.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.shared.analytics.Onboard
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.EventHandler2
import unnamed.OnboardSkippedEvent
import unnamed.OnboardStep
import unnamed.SyncFinisher

open class AcademyOnboardViewModel(
    private val analyticsCoreEventRepository: EventHandler2,
    private val saveFinishOnboardUseCase: SyncFinisher
) : BaseViewModel() {

    /**
     * The order here is the navigation order, and every index computed below is a position in this
     * list.
     */
    private val steps = listOf(
        OnboardStep.Start,
        OnboardStep.Optional,
        OnboardStep.Login,
    )

    private val userLoggedInState = mutableStateOf(false)
    val isUserLoggedIn: State<Boolean> = userLoggedInState

    private val currentStepState = mutableStateOf(steps.first())
    val currentStep: State<OnboardStep> = currentStepState
    private var currentIndex = 0

    /**
     * This flow has no replay or buffer, so a close emitted while nothing collects is dropped, not
     * delivered later.
     */
    private val closeRequests = MutableSharedFlow<Unit>()
    val closeEvents: SharedFlow<Unit>
        get() = closeRequests.asSharedFlow()

    private val stepRequests = MutableSharedFlow<OnboardStep>()
    val stepEvents: SharedFlow<OnboardStep>
        get() = stepRequests.asSharedFlow()

    /**
     * Runs in viewModelScope. Analytics is sent first only when trackEvent is true, and the
     * finished flag is saved before the close event, so collectors see the close only after saving
     * returns.
     */
    fun closeOnboard(trackEvent: Boolean = false) {
        viewModelScope.launch {
            if (trackEvent) analyticsCoreEventRepository.handle(
                OnboardSkippedEvent(
                    Onboard.ACADEMY
                )
            )
            saveFinishOnboardUseCase(true)
            closeRequests.emit(Unit)
        }
    }


    //region UseCase internal
    private fun currentStepIndex(): Int {
        // The position is derived from the current step value, not from a stored counter.
        return steps.indexOf(currentStepState.value)
    }

    private fun nextStepIndex(): Int {
        val targetIndex = currentStepIndex() + 1

        // An index past the end is returned unchanged so goToNextStep can treat it as finishing.
        if (targetIndex >= steps.size) return targetIndex

        val targetStep = steps[targetIndex]

        // At most one step is skipped. For example, logged in on Optional (index 1), the target 2
        // is Login, so 3 is returned, which is beyond lastIndex 2.
        return if (isSkippedFor(targetStep, isUserLoggedIn.value)) {
            targetIndex + 1
        } else {
            targetIndex
        }
    }

    private fun previousStepIndex(): Int {
        val targetIndex = currentStepIndex() - 1

        if (targetIndex < 0) return targetIndex

        val targetStep = steps[targetIndex]

        return if (isSkippedFor(targetStep, isUserLoggedIn.value)) {
            targetIndex - 1
        } else {
            targetIndex
        }
    }

    fun goToNextStep() {
        viewModelScope.launch {
            val targetStepIndex = nextStepIndex()

            // Any index beyond the list ends onboarding instead of being used to index steps.
            if (targetStepIndex > steps.lastIndex) {
                saveFinishOnboardUseCase(true)
                closeOnboard()
            } else {
                currentStepState.value = steps[targetStepIndex]
                currentIndex = targetStepIndex
                stepRequests.emit(currentStepState.value)
            }
        }
    }

    fun backToPreviousStep() {
        // This is computed synchronously, unlike in goToNextStep, so the state changes before this
        // function returns and only the event emission is deferred.
        val targetStepIndex = previousStepIndex()

        // Going back from Start (index 0) gives -1, so nothing happens.
        if (targetStepIndex < 0) return

        currentStepState.value = steps[targetStepIndex]
        currentIndex = targetStepIndex

        viewModelScope.launch {
            stepRequests.emit(
                currentStepState.value
            )
        }

    }
    //endregion

    fun setLoggedIn(loggedIn: Boolean) {
        if (loggedIn) {
            steps.toMutableList().remove(OnboardStep.Login)
        }
        // Only this flag drives skipping, through isSkippedFor.
        userLoggedInState.value = loggedIn
    }

    /**
     * A login made on the Login step moves the onboarding on; one made from an earlier step does not.
     */
    fun shouldGoToNextStep(): Boolean = currentStep.value == OnboardStep.Login

    fun isSkippedFor(step: OnboardStep, loggedIn: Boolean): Boolean {
        return loggedIn && step == OnboardStep.Login
    }

    /**
     * Optional is the only step treated as not required. The when has no else branch, so a new
     * step must be given a case here.
     */
    fun isRequiredStep(): Boolean {
        return when (currentStep.value) {
            OnboardStep.Optional -> false
            OnboardStep.Login -> true
            OnboardStep.Start -> true
        }
    }

}
