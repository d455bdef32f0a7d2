/*
 * Renders the subscription plans as a spaced, scrolling list driven by the view model's state.
 * Tapping a plan sends a SelectPlan event, and dismissing the error component sends Dismiss. The
 * loading indicator and the error component are drawn over the list inside the same Scaffold, and
 * both are driven by the error part of the state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talmeto.subscription.domain.models.PaymentGateway
import com.fennenex.player.letras.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel

@Composable
fun ManageSubscriptionScreen(model: ManageSubscriptionViewModel = viewModel()) {
    // Collecting the state flow recomposes the screen whenever the view model emits a new state.
    val uiState by model.state.collectAsState()
    val plans = uiState.plans
    val error = uiState.error
    Scaffold {
        Box(modifier = Modifier.padding(it)) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                }
                items(plans) { plan ->
                    val onClick = {
                        model.handleEvent(
                            ManageSubscriptionEvent.SelectPlan(
                                plan.gateway != PaymentGateway.GOOGLE_PLAY
                            )
                        )
                    }
                    SubscriptionPlanItem(
                        plan = plan,
                        onClick = onClick,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .padding(horizontal = 16.dp)
                    )
                }
            }
        }
        // The two checks are independent, so the loading indicator and the error component can
        // show at the same time.
        if (error.isLoading) {
            LoadingIndicator()
        }
        if (error.isVisible) {
            ShowErrorComponent(error) {
                model.handleEvent(ManageSubscriptionEvent.Dismiss)
            }
        }
    }
}
