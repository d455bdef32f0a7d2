/*
 * Draws the manage-subscription screen from the view model's state flow. Its text follows the
 * subscription status, and it sends its single event when the button is pressed.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talmeto.teachers.subscription.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel

/**
 * The Academy manage-subscription screen's content: whether the user has an active subscription,
 * and the button that asks the view model to open its management.
 */
@Composable
fun ContentHolder.Companion.Content(model: ManageSubscriptionViewModel = viewModel()) {
    // collectAsState recomposes the screen each time the state flow emits.
    val state by model.state.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Text(
            stringResource(
                when (state.subscriptionStatus) {
                    SubscriptionStatus.HasActiveSubscription -> R.string.manage_subscription_active
                    // Any status other than these two shows the loading text.
                    SubscriptionStatus.NoActiveSubscriptions -> R.string.manage_subscription_none
                    else -> R.string.manage_subscription_loading
                }
            )
        )
        // The button only sends RequestManage; what opening the management means is left to the
        // view model.
        Button(
            onClick = { model.onEvent(ManageSubscriptionEvent.RequestManage) },
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Text(stringResource(R.string.manage_subscription_button))
        }
    }
}
