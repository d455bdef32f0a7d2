/*
 * Decides where a launch intent should lead and publishes the answer as a DestinationIntent on a
 * shared flow. navigateBasedOnIntent starts a coroutine that picks a DestinationType and hands off
 * to the matching builder. Each builder pairs a target Intent with an ActionAfterDestination and
 * emits it. The flow has no replay, so a collector must already be subscribed to
 * observeDestinations when navigation runs, or the emission is lost.
 */
package com.fennenex.player.letras.splashactivity.presenter

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.pushnotification.domain.entity.PushNotificationDestinationType
import com.fennenex.player.letras.redirector.RedirectorOnboardingActivity

import unnamed.BaseViewModel
import unnamed.DestinationIntent
import unnamed.GetPushNotificationDestinationTypeUseCase
import unnamed.PushNotification
import unnamed.PushNotificationDestinationChecker
import unnamed.PushNotificationRouter
import unnamed.ShouldShowOnboardUseCase

class RedirectorViewModel(
    private val getPushNotificationDestinationTypeUseCase: GetPushNotificationDestinationTypeUseCase,
    private val hasPushNotificationDataToRedirectUseCase: PushNotificationDestinationChecker,
    private val getPushNotificationDestinationIntentUseCase: PushNotificationRouter,
    private val shouldShowOnboardUseCase: ShouldShowOnboardUseCase
) : BaseViewModel() {

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the value.
     */
    private val destinationFlow = MutableSharedFlow<DestinationIntent>()

    fun navigateBasedOnIntent(context: Context, intent: Intent) {
        viewModelScope.launch {
            when (getDestinationType(intent)) {
                DestinationType.MAIN -> openMain(context, intent)
                DestinationType.ONBOARD -> openOnboarding(context)
                DestinationType.PUSHNOTIFICATION -> handlePushNotification(intent)
            }
        }
    }

    private suspend fun getDestinationType(intent: Intent): DestinationType {
        // A launch intent without extras yields null here, and that null goes straight to the
        // checker.
        val pushNotificationData = intent.extras?.let { PushNotification(it) }
        return when {
            // Push data is checked first, so a notification launch skips onboarding even when
            // onboarding is due.
            hasPushNotificationDataToRedirectUseCase.hasPushNotificationDestination(pushNotificationData) -> {
                DestinationType.PUSHNOTIFICATION
            }
            shouldShowOnboardUseCase.invoke() -> {
                DestinationType.ONBOARD
            }
            else -> {
                DestinationType.MAIN
            }
        }
    }

    fun observeDestinations(): SharedFlow<DestinationIntent> = destinationFlow.asSharedFlow()

    /**
     * Copies every extra of the launch intent onto the MainActivity intent, so its data still
     * reaches the main screen.
     */
    private suspend fun openMain(context: Context, intent: Intent) {
        destinationFlow.emit(DestinationIntent(
            intent = Intent(context, MainActivity::class.java).apply { putExtras(intent) },
            actionAfterDestination = ActionAfterDestination.CLOSE_SPLASH_SCREEN
        ))
    }

    private suspend fun openOnboarding(context: Context) {
        destinationFlow.emit(DestinationIntent(
            intent = Intent(context, RedirectorOnboardingActivity::class.java),
            actionAfterDestination = ActionAfterDestination.CLOSE_SPLASH_SCREEN
        ))
    }

    private suspend fun handlePushNotification(intent: Intent) {
        val pushNotification = intent.extras?.let { PushNotification(it)  }

        // A null router result ends the method with nothing emitted, so no navigation happens for
        // that launch.
        val pushNotificationIntent = getPushNotificationDestinationIntentUseCase
            .getPushNotificationIntent(pushNotification)
            ?: return

        // An external URL closes the whole app, app indexing closes only the splash, and NOTHING
        // leaves both open.
        val actionAfterDestination = when (getPushNotificationDestinationTypeUseCase.invoke(pushNotification)) {
            PushNotificationDestinationType.EXTERNAL_URL -> ActionAfterDestination.CLOSE_APPLICATION
            PushNotificationDestinationType.APP_INDEXING -> ActionAfterDestination.CLOSE_SPLASH_SCREEN
            PushNotificationDestinationType.NOTHING -> ActionAfterDestination.NOTHING
        }

        destinationFlow.emit(DestinationIntent(
            intent = pushNotificationIntent,
            actionAfterDestination = actionAfterDestination
        ))
    }
}
