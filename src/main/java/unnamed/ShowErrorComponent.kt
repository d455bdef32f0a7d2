package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ShowErrorComponent(pageState: PageError, reloadWhenShowSuportView: () -> Unit) {
    // Only NoInternet and ServerError draw an indicator, and both retry through the same
    // callback. Any other PageError renders nothing.
    when (pageState) {
        is PageError.NoInternet -> {
            CosmosNoConnectionIndicator(
                modifier = Modifier.fillMaxSize(),
                onReload = { reloadWhenShowSuportView.invoke() }
            )
        }
        is PageError.ServerError -> {
            CosmosServerErrorIndicator(
                modifier = Modifier.fillMaxSize(),
                onReload = { reloadWhenShowSuportView.invoke() }
            )
        }
        else -> {}
    }
}
