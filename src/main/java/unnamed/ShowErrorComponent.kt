package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ShowErrorComponent(pageState: PageError, reloadWhenShowSuportView: () -> Unit) {
    // Only NoConnection and ServerError draw an indicator, and both retry through the same
    // callback. Any other PageError renders nothing.
    when (pageState) {
        is PageError.NoConnection -> {
            CosmosNoConnectionIndicator(
                modifier = Modifier.l(),
                onClicked = { reloadWhenShowSuportView.invoke() }
            )
        }
        is PageError.ServerError -> {
            CosmosServerErrorIndicator(
                modifier = Modifier.l(),
                onClick = { reloadWhenShowSuportView.invoke() }
            )
        }
        else -> {}
    }
}
