/*
 * Shows a subscription disclaimer inside a ComposeView whose content follows one observable state:
 * hidden, a pending purchase, or a dismissible notice shown after the purchase is linked. Setting
 * up the view starts a coroutine that picks the first state from the subscription status and the
 * purchase flow, while the composed content redraws whenever that state changes. Pressing the
 * pending disclaimer's button signs the user in first if needed, then links the purchase to the
 * account; success moves the state to the dismissible notice, and failures show a short snackbar.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.fennenex.player.letras.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.SubscriptionDisclaimerHelper.DisclaimerState.HiddenState
import unnamed.SubscriptionDisclaimerHelper.DisclaimerState.LoadingState
import unnamed.SubscriptionDisclaimerHelper.DisclaimerState.PurchasedState

class SubscriptionDisclaimerHelper(
    private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider,
    private val loginExternalDataProvider: LoginExternalDataProvider,
) {

    private val disclaimerButtonTag = "letras_home_pending_subscription_disclaimer_button"

    /**
     * Compose snapshot state, so writes from the coroutine or the callbacks make the content below
     * recompose.
     */
    private var state by mutableStateOf<DisclaimerState>(HiddenState)

    sealed class DisclaimerState(val purchase: Purchase? = null) {
        object HiddenState : DisclaimerState()
        object LoadingState : DisclaimerState()
        class PurchasedState(purchase: Purchase) : DisclaimerState(purchase)
    }

    @Suppress("LongMethod")
    fun setSubscriptionDisclaimerComposableView(activity: Activity, view: View, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Once the state is LoadingState, the subscriber check is skipped. Example:
            // LoadingState with no purchase emitted (null) keeps LoadingState, while HiddenState
            // with no purchase stays HiddenState.
            if (state != LoadingState && userIsSubscriber()) {
                state = HiddenState
            } else {
                state = subscriptionExternalDataProvider.purchaseFlow().first()
                    ?.let { PurchasedState(it) }
                    ?: if (state == LoadingState) LoadingState else HiddenState
            }
        }
        // The content is set right after the launch without waiting for it, so it may first draw
        // with the previous state and then redraw once the coroutine writes the new one.
        view.findViewById<ComposeView>(R.id.disclaimer_composable_view).setContent {
            DisclaimerScaffold {
                when (val currentState = state) {
                    is PurchasedState -> {
                        // PurchasedState is always built with a non-null purchase, so this let
                        // only narrows the nullable type declared on the base class.
                        currentState.purchase?.let {
                            // Success moves to LoadingState, which swaps this disclaimer for the
                            // dismissible one.
                            PendingDisclaimer(activity, view, coroutineScope, it) { state = LoadingState }
                        }
                    }
                    is LoadingState -> {
                        DismissibleDisclaimer(onDismiss = { state = HiddenState })
                    }
                    is HiddenState -> Unit
                }
            }
        }
    }

    @Composable
    private fun PendingDisclaimer(
        activity: Activity,
        view: View,
        coroutineScope: CoroutineScope,
        purchase: Purchase,
        onSuccess: () -> Unit,
    ) {
        PendingSubscriptionDisclaimer(
            onReceiveSubscriptionButtonClick = {
                if (loginExternalDataProvider.isUserLoggedIn()) {
                    associatePremiumPurchaseWithCCID(coroutineScope, view, purchase, onSuccess)
                } else {
                    coroutineScope.launch {
                        // Login is checked again after the prompt, because a non-null prompt
                        // result alone does not start the linking.
                        loginExternalDataProvider.promptLogin(activity)?.also {
                            if (loginExternalDataProvider.isUserLoggedIn()) {
                                associatePremiumPurchaseWithCCID(coroutineScope, view, purchase, onSuccess)
                            }
                        }
                    }
                }
            },
        )
    }

    private fun associatePremiumPurchaseWithCCID(
        coroutineScope: CoroutineScope,
        view: View,
        purchase: Purchase,
        onSuccess: () -> Unit,
    ) {
        coroutineScope.launch {
            // Results are collected by a child coroutine of this launch via launchIn(this), so
            // every emitted result is handled, not only the first.
            subscriptionExternalDataProvider.associatePurchase(
                purchase.purchaseToken,
                purchase.orderId,
                disclaimerButtonTag,
            ).onEach { result: Result<Unit> ->
                when (result) {
                    is Result.Success -> onSuccess()
                    is Result.Failure.EmptyFailure -> {
                        CosmosSnackbar.make(
                            view, R.string.offline_error_try_again, CosmosSnackbar.Duration.SHORT,
                        ).show()
                    }
                    is Result.Failure.DefaultFailure, is Result.Failure.ExceptionFailure -> {
                        // An InvalidInputException counts as success and moves on like
                        // Result.Success, with no error snackbar.
                        if (result.exception is InvalidInputException) {
                            onSuccess()
                        } else {
                            CosmosSnackbar.make(
                                view,
                                R.string.an_error_occurred_try_again_later_message,
                                CosmosSnackbar.Duration.SHORT,
                            ).show()
                        }
                    }
                }
            }.launchIn(this)
        }
    }

    private suspend fun userIsSubscriber(): Boolean {
        // A cached true returns at once without a remote call. A cached false or null falls
        // through to the remote status, and a null remote result counts as not subscribed.
        val cachedResult = subscriptionExternalDataProvider.cachedSubscriptionStatus().first()
        val cachedState = cachedResult?.data
        if (cachedState == true) return true
        val remoteResult = subscriptionExternalDataProvider.remoteSubscriptionStatus().first()
        return remoteResult?.data ?: false
    }
}
