/*
 * Renders the subscription dialog body from the view model's state. It chooses among a spinner, a
 * no-subscriptions message, an error with a retry button, or one button per subscription. User
 * actions reach the view model only through handleEvent, as events.
 */
package com.fennenex.player.letras.managesubscription.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fennenex.player.letras.R
import com.fennenex.player.letras.managesubscription.presentation.viewmodels.ManageSubscriptionEvent
import com.fennenex.player.letras.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel
import com.fennenex.player.letras.managesubscription.presentation.viewmodels.ScreenState
import com.talmeto.subscription.domain.models.PaymentGateway

/**
 * The manage-subscription screen's content: the active subscriptions, each with a button that
 * opens the page where it is managed (a warning goes with the ones not paid through Google Play).
 */
@Composable
fun MainDialogContent(model: ManageSubscriptionViewModel) {
    // collectAsState subscribes to the state flow, and each new value recomposes this content so
    // the when below runs again with the new screen state.
    val state by model.state.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Whatever a branch emits lands in the Column, centred and spaced 16dp apart.
        when (state.currentScreenState) {
            ScreenState.Loading -> CircularProgressIndicator()
            ScreenState.Idle -> Text(stringResource(R.string.manage_subscription_none))
            ScreenState.Fallback -> {
                Text(stringResource(R.string.manage_subscription_error))
                // Retry sends Reload; the error text stays until a new state arrives.
                Button(onClick = { model.handleEvent(ManageSubscriptionEvent.Reload) }) {
                    Text(stringResource(R.string.manage_subscription_retry))
                }
            }
            // Emits buttons in list order, so a Success state with an empty list shows nothing at
            // all. The flag is true for any gateway other than Google Play; for example, a
            // subscription paid elsewhere sends ManageRequested(true).
            ScreenState.Success -> state.subscriptions.forEach { subscription ->
                Button(onClick = {
                    model.handleEvent(
                        ManageSubscriptionEvent.ManageRequested(subscription.paymentGateway != PaymentGateway.GOOGLE_PLAY)
                    )
                }) {
                    // Every button shows the same label, so buttons are told apart only by
                    // position.
                    Text(stringResource(R.string.manage_subscription_button))
                }
            }
        }
    }
}
